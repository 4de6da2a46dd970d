/*
 * Full-screen dialog that lets the user pick a province from the local database and search it by
 * name. onViewCreated gets a ProvincePickerViewModel, fills ProvinceListAdapter with every
 * province sorted by name, and reruns the query on each change to the search text. A tap on a row
 * comes back through onProvinceClick, which hands the province to the listener stored statically
 * through the factory and closes the dialog. Callers set that listener with Companion.setListener
 * before showing the dialog; without one the pick is dropped.
 */
package app.province.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.Province;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.internal.Intrinsics;

public final class ProvincePickerDialog extends DialogFragment implements ProvinceListAdapter.OnProvinceClickListener {

    public static final ProvincePickerFactory Companion = new ProvincePickerFactory();
    /**
     * Static, so every instance shares it and it outlives any single dialog; it keeps the last
     * listener set until replaced.
     */
    private static ProvinceSelectListener listener;
    private RecyclerView recyclerView;
    private AppCompatEditText edt_searchInput;
    private ProvinceListAdapter provinceListAdapter;
    private ProvincePickerViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dialog framework attaches the view itself, so it is not attached to the container
        // here.
        return inflater.inflate(R.layout.fragment_province, container, false);
    }

    @Override
    public void onProvinceClick(Province province) {
        // With no listener set the choice is dropped, but the dialog still closes.
        ProvinceSelectListener listener = Companion.getListener();
        if (listener != null) {
            listener.onProvinceReceive(province);
        }
        // The state-loss variant can dismiss even after the host has saved its state, where plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT for width and height, so the dialog window covers the
                    // screen; it is applied on every start, once the dialog and its window exist.
                    window.setLayout(-1, -1);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this dialog, so the same ViewModel instance survives configuration changes of
        // this fragment.
        ViewModel baseViewModel = ViewModelProviders.of(this).get(ProvincePickerViewModel.class);
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "ViewModelProviders.of(th\u2026nceViewModel::class.java]");
        this.viewModel = (ProvincePickerViewModel) baseViewModel;
        View findViewById = view.findViewById(R.id.fragmentProvince_edt_searchInput);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.f\u2026Province_edt_searchInput)");
        this.edt_searchInput = (AppCompatEditText) findViewById;
        View findViewById2 = view.findViewById(R.id.fragmentProvince_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.fragmentProvince_rv)");
        RecyclerView recyclerView2 = (RecyclerView) findViewById2;
        this.recyclerView = recyclerView2;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        // Lays the provinces out in a single vertical list.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.provinceListAdapter = new ProvinceListAdapter(this);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        ProvinceListAdapter provinceListAdapter2 = this.provinceListAdapter;
        if (provinceListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provinceListAdapter");
        }
        recyclerView3.setAdapter(provinceListAdapter2);
        ProvinceListAdapter provinceListAdapter3 = this.provinceListAdapter;
        if (provinceListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provinceListAdapter");
        }
        ProvincePickerViewModel provincePickerViewModel = this.viewModel;
        if (provincePickerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Starts with the full list, sorted by name.
        provinceListAdapter3.addProvinces(provincePickerViewModel.getProvincesDbCall());
        EditText editText = this.edt_searchInput;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edt_searchInput");
        }
        // Filter the list by the typed text; an empty query shows all provinces again
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Each change runs a new database query. Any non-empty text, even spaces only, becomes
            // a case-insensitive substring filter, so typing "an" keeps every name that contains
            // "an" anywhere.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!Intrinsics.areEqual((Object) String.valueOf(charSequence), (Object) "")) {
                    ProvincePickerDialog.this.provinceListAdapter.addProvinces(ProvincePickerDialog.this.viewModel.getProvincesDbCall(String.valueOf(charSequence)));
                } else if (Intrinsics.areEqual((Object) String.valueOf(charSequence), (Object) "")) {
                    ProvincePickerDialog.this.provinceListAdapter.addProvinces(ProvincePickerDialog.this.viewModel.getProvincesDbCall());
                }
            }
        });
    }

    /**
     * Implemented by whoever opens the picker; it receives the chosen province.
     */
    public interface ProvinceSelectListener {
        void onProvinceReceive(Province province);
    }

    public static final class ProvincePickerFactory {
        private ProvincePickerFactory() {
        }

        public final ProvinceSelectListener getListener() {
            return ProvincePickerDialog.listener;
        }

        /**
         * Replaces the listener shared by all current and future dialogs.
         */
        public final void setListener(ProvinceSelectListener listener) {
            ProvincePickerDialog.listener = listener;
        }

        public final ProvincePickerDialog newInstance() {
            // Built with an empty arguments bundle; the dialog reads no arguments.
            ProvincePickerDialog fragment = new ProvincePickerDialog();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
