/*
 * Lists the cities of one province in a full-screen dialog and reports the tapped city through a
 * static listener. newInstance puts the province id in the arguments. onViewCreated reads it,
 * fills the list from LocationViewModel and queries again on every text change. A tap calls the
 * listener, if one is set, then closes the dialog. The listener is reached through Companion, so
 * it must be set before a tap and is shared by all instances.
 */
package app.location.viewmodel;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.City;

/**
 * Full-screen dialog listing the cities of one province from the local box, filtered by the
 * search field. A tap hands the chosen city to the shared listener and closes the dialog.
 */
public final class CityPickerDialog extends DialogFragment implements CityListAdapter.OnCityClickListener {

    private static final String KEY_PROVINCE_ID = "KEY_PROVINCE_ID";

    /**
     * Mirrors a Kotlin companion object, so callers write
     * CityPickerDialog.Companion.setListener(...) and CityPickerDialog.Companion.newInstance(...).
     */
    public static final CityPickerCompanion Companion = new CityPickerCompanion();
    /**
     * Static, like the province picker's: one listener serves every instance.
     */
    private static CityPickerListener listener;
    private CityListAdapter cityListAdapter;
    private LocationViewModel viewModel;
    private long provinceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_city, container, false);
    }

    @Override
    public void onCityClick(City city) {
        CityPickerListener cityListener = Companion.getListener();
        if (cityListener != null) {
            cityListener.onCityReceive(city);
        }
        // Closes even when no listener is set, in which case the tap is lost; state-loss dismissal
        // keeps a tap after onSaveInstanceState from throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments requireArguments throws; a bundle lacking the key yields 0 as the
        // province id.
        provinceId = requireArguments().getLong(KEY_PROVINCE_ID);
        // Scoped to this dialog fragment rather than to the host activity.
        viewModel = ViewModelProviders.of(this).get(LocationViewModel.class);
        AppCompatEditText edt_searchInput = view.findViewById(R.id.fragmentCity_edt_searchInput);
        RecyclerView recyclerView = view.findViewById(R.id.fragmentCity_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cityListAdapter = new CityListAdapter(this);
        recyclerView.setAdapter(cityListAdapter);
        // Every city of the province is listed before any text is typed.
        cityListAdapter.addCities(viewModel.getCityDbCall(provinceId));
        edt_searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Each keystroke queries again and replaces the whole list; clearing the field
            // restores every city of the province rather than searching for an empty name.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String text = String.valueOf(charSequence);
                if (text.isEmpty()) {
                    cityListAdapter.addCities(viewModel.getCityDbCall(provinceId));
                } else {
                    cityListAdapter.addCities(viewModel.getCityDbCall(provinceId, text));
                }
            }
        });
    }

    public interface CityPickerListener {
        void onCityReceive(City city);
    }

    public static final class CityPickerCompanion {
        private CityPickerCompanion() {
        }

        public final CityPickerListener getListener() {
            return CityPickerDialog.listener;
        }

        public final void setListener(CityPickerListener listener) {
            // Replaces the listener for every instance, open or future; passing null makes a tap
            // only close the dialog.
            CityPickerDialog.listener = listener;
        }

        /**
         * The province whose cities are listed travels in the arguments.
         */
        public final CityPickerDialog newInstance(long provinceId) {
            CityPickerDialog fragment = new CityPickerDialog();
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_PROVINCE_ID, provinceId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
