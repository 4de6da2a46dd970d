/*
 * A bottom sheet that offers a reorder action. The fragment inflates its layout, and once the view
 * exists it wires the reorder row so that a tap closes the sheet and then calls the
 * ReorderListener set through setOnItemClickListener. The listener lives only in a field, not in
 * the arguments, so the host must set it after creating the sheet. If the system recreates the
 * fragment, the listener starts out null, and a tap then only dismisses.
 */
package app.orderhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnorix.R;

import app.db.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderHistoryMoreOptionsDialog extends BottomSheetDialogFragment {
    /**
     * Nullable listener read at click time. When it is null, the reorder row just closes the
     * sheet.
     */
    private ReorderListener onItemClickListener;

    public interface ReorderListener {

        void reorderClick();
    }

    public static final String TAG = "OrderHistoryMoreOptionsDialog";
    /**
     * Entry point for callers. Create the sheet through Companion.newInstance() rather than the
     * constructor.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Attaches an empty Bundle as arguments. Nothing in this class reads any value from it.
         */
        public final OrderHistoryMoreOptionsDialog newInstance() {
            Bundle bundle = new Bundle();
            OrderHistoryMoreOptionsDialog dialog = new OrderHistoryMoreOptionsDialog();
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_dialog_order_history_more_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((ConstraintLayout) getView().findViewById(ViewIds.btn_reorder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismisses before notifying, so the listener runs with the sheet already closing.
                // The listener is fetched on each tap, so one set after the view was created is
                // still used.
                OrderHistoryMoreOptionsDialog.this.dismiss();
                OrderHistoryMoreOptionsDialog.ReorderListener onItemClickListener = OrderHistoryMoreOptionsDialog.this.getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.reorderClick();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    public final OrderHistoryMoreOptionsDialog.ReorderListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(@Nullable OrderHistoryMoreOptionsDialog.ReorderListener reorderListener) {
        this.onItemClickListener = reorderListener;
    }
}
