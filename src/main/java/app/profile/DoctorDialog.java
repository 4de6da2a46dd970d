package app.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import app.db.ViewIds;

import com.zalnorix.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a layout with a single button. Pressing it closes the dialog and then runs the callback
 * supplied by the caller.
 */
public final class DoctorDialog extends DialogFragment {

    @NotNull
    private final Function0<Unit> onBtnClick;
    @NotNull
    public static final DoctorDialogCompanion Companion = new DoctorDialogCompanion(null);
    @NotNull
    public static final String TAG = "DOCTOR_DIALOG";

    /**
     * Used by the fragment manager when it recreates the dialog; the button then only closes it.
     */
    public DoctorDialog() {
        this(() -> Unit.INSTANCE);
    }

    /**
     * The callback is held only in this field, so the dialog must be built through this
     * constructor for the button to do anything.
     */
    public DoctorDialog(@NotNull Function0<Unit> onBtnClick) {
        super();
        Intrinsics.checkNotNullParameter(onBtnClick, "onBtnClick");
        this.onBtnClick = onBtnClick;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Passing null as the parent means the layout's root layout parameters are not applied.
        // The dialog provides the container instead.
        View view = inflater.inflate(R.layout.fragment_dialog_doctor, null);

        AppCompatButton btnShowProfile = view.findViewById(ViewIds.btn_show_profile);

        btnShowProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The dialog is dismissed before the callback runs, so whatever the callback opens
                // appears after the dialog has started closing.
                dismiss();
                onBtnClick.invoke();
            }


        });

        // Set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);

        // Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public static final class DoctorDialogCompanion {
        private DoctorDialogCompanion() {
        }

        /**
         * The marker argument is ignored. This constructor only forwards to the private one, so
         * the static Companion field can be created.
         */
        public DoctorDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
