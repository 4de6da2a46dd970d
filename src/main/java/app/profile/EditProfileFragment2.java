/*
 * Lets the user view and edit their profile. On load it fetches the current profile through
 * AccountViewModel and fills the text fields and the province and city labels, and the save button
 * posts the edited values back. The view model reports back through the ProfileView methods
 * (progress, profile data, post result) once init has registered this fragment as its navigator.
 * provinceId and cityId hold the current selection, which the loaded data, the two picker dialogs
 * and the submit step all share; zero means nothing is chosen. findViews must run before init,
 * because init attaches click listeners to the views it finds.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import app.base.fragment.NavigationFragment;
import app.core.AppUtilsKt;
import app.db.offer.Profile;
import app.db.offer.ProfileProperty;
import app.location.viewmodel.CityPickerDialog;
import app.province.picker.ProvincePickerDialog;
import app.util.FcmManager;
import app.util.NetworkUtilsKt;
import app.util.UserSession;
import app.validation.FormValidator;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.City;
import com.zalnorix.ui.splash.model.Province;

import java.util.Objects;

import kotlin.Unit;

public final class EditProfileFragment2 extends NavigationFragment implements ProfileView, View.OnClickListener {

    private AppCompatTextView tv_province,tv_city;
    private EditText edt_firstName,edt_lastName,edt_nid,edt_address,edt_postalCode;

    private View viewLoading;

    private AccountViewModel viewModel;

    /**
     * Zero means no province chosen; postProfileToServer refuses to submit while either this or
     * cityId is zero.
     */
    private long provinceId = 0;
    private long cityId = 0;

    /**
     * Static entry point, used as EditProfileFragment2.Companion.newInstance().
     */
    public static final EditProfileFragment2.Factory Companion = new Factory();

    private RelativeLayout btn_saveProfile,rl_province,rl_city;


    public EditProfileFragment2() {
    }


    public static final  class Factory{

        private  Factory(){
        }

        public  final EditProfileFragment2 newInstance(){

            // The fragment is created with an empty argument bundle; no parameters are passed in.
            EditProfileFragment2 editProfileFragment = new EditProfileFragment2();

            Bundle args = new Bundle();

            editProfileFragment.setArguments(args);

            return  editProfileFragment;

        }



    }



    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_edit_user_profile, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up first because init registers click listeners on them.
        findViews(view);

        init();
    }


    private  void  init (){

        // The AccountViewModel is scoped to this fragment, so the same instance is returned while
        // the fragment lives.
        viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        // Registered before the request starts, so the results reach this fragment's ProfileView
        // callbacks.
        viewModel.setAccountNavigator(this);
        if (NetworkUtilsKt.isConnected()){
            viewModel.getProfileApiCall();
        }else {
            // When offline, the load is deferred to the dialog's callback, which retries it; the
            // lambda must return Unit because the parameter is a Kotlin function type.
            AppUtilsKt.noInternetConnectionDialog(requireContext(), () -> {
                viewModel.getProfileApiCall();
                return Unit.INSTANCE;
            });
        }

        btn_saveProfile.setOnClickListener(this);
        rl_province.setOnClickListener(this);
        rl_city.setOnClickListener(this);


    }



    private  void  findViews (View v){
        // For a null view nothing is looked up and every view field stays unset.
        if (v != null){
            viewLoading = v.findViewById(R.id.fragmentEditProfile_loading);
            btn_saveProfile = v.findViewById(R.id.fragmentEditProfile_btn_saveProfile);
            edt_firstName = v.findViewById(R.id.fragmentEditProfile_edt_firstName);
            edt_lastName = v.findViewById(R.id.fragmentEditProfile_edt_lastName);
            edt_nid = v.findViewById(R.id.fragmentEditProfile_edt_nid_code);
            edt_address = v.findViewById(R.id.fragmentEditProfile_edt_address);
            edt_postalCode = v.findViewById(R.id.fragmentEditProfile_edt_postalCode);

            rl_province = v.findViewById(R.id.fragmentEditProfile_rl_province);
            rl_city = v.findViewById(R.id.fragmentEditProfile_rl_city);
            tv_province = v.findViewById(R.id.fragmentEditProfile_tv_provinceName);
            tv_city = v.findViewById(R.id.fragmentEditProfile_tv_cityName);

        }
    }



    @Override
    public void showProgress() {
        viewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void postProfileSuccessfully() {
        // Shows a success toast and then leaves the screen through popFragment.
        AppUtilsKt.successToast("اطلاعات با موفقیت ثبت شد");
        popFragment();
    }

    @Override
    public void postProfileError() {
        AppUtilsKt.errorToast("خطا در ارسال اطلاعات");
    }

    @Override
    public void receiveProfileData(@Nullable  Profile data) {
        // A null profile only shows a toast, so the form stays empty and both IDs stay zero.
        if (data == null){
            Toast.makeText(requireContext(), "profile is null", Toast.LENGTH_LONG).show();
        }else {
            showProfileInformation(data);
        }
    }

    private  void  showProfileInformation(@NonNull  Profile data){


        // Each field is set only when its value is non-null, so an absent value leaves the input's
        // current text.
        if (data.getFirstName() != null){
            edt_firstName.setText(data.getFirstName());
        }
        if (data.getLastLame() != null){
            edt_lastName.setText(data.getLastLame());
        }
        ProfileProperty profileProperty = data.getProfileProperty();
        if (profileProperty != null && profileProperty.getAddress() != null){
            edt_address.setText(data.getProfileProperty().getAddress());
        }
        profileProperty = data.getProfileProperty();
        if (profileProperty != null && profileProperty.getNid() != null){
            // The nid and postal code go through String.valueOf, so their types need not be
            // String.
            edt_nid.setText(String.valueOf(data.getProfileProperty().getNid()));
        }
        profileProperty = data.getProfileProperty();
        if (profileProperty != null && profileProperty.getPostal_code() != null){
            edt_postalCode.setText(String.valueOf(data.getProfileProperty().getPostal_code()));
        }

        // The province ID is stored and its name is looked up locally; when it is absent, the
        // session's base province supplies the ID and the label is left as it is.
        if (data.getProvinceId() != null){
            provinceId = data.getProvinceId();
            selectProvinceById(data.getProvinceId());
        }else {
            // no province on the profile: fall back to the session's base province
            UserSession session = UserSession.Companion.getInstance();
            Objects.requireNonNull(session);
            provinceId = session.getBaseProvince();
        }
        // With no city on the profile, cityId stays zero and the user must pick one before saving.
        if (data.getCityId() != null){
            cityId = data.getCityId();
            selectCityById(data.getCityId());
        }


    }

    /**
     * Reads the province from the view model's local database call; an unknown ID leaves the label
     * unchanged.
     */
    private  void  selectProvinceById(@NonNull  Long provinceId){
        Province province = viewModel.getProvinceDbCall(provinceId);
        if (province != null){
            tv_province.setText(province.getProvinceName());
        }
    }

    /**
     * Same lookup for cities; if no city is found the label keeps its old text.
     */
    private  void  selectCityById(@NonNull  Long cityId){
        City city = viewModel.getCityDbCall(cityId);
        if (city != null){
            tv_city.setText(city.getCityName());
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v != null){
            // Matches by view reference, so only the save button and the two picker rows respond
            // to clicks.
            if (v == btn_saveProfile){
                postProfileToServer();
            }else if (v == rl_province){
                showProvinceDialog();

            }else if (v == rl_city){
                showCityDialog();

            }
        }
    }


    private  void  showProvinceDialog(){

        // The listener is registered on the shared factory rather than on the dialog instance, and
        // only after show is called.
        ProvincePickerDialog.ProvincePickerFactory factory = ProvincePickerDialog.Companion;
        factory.newInstance().show(getChildFragmentManager(), null);

        factory.setListener(new ProvincePickerDialog.ProvinceSelectListener() {
            @Override
            public void onProvinceReceive(@NonNull Province province) {
                provinceId = province.getProvinceId();

                // a new province invalidates the previously chosen city
                cityId = 0;

                // Puts the city label back to its prompt text, which matches cityId being cleared.
                tv_city.setText("شهر خود را انتخاب کنید");

                // Refreshes the province label from the local database using the newly chosen ID.
                selectProvinceById(province.getProvinceId());


            }
        });

    }


    private  void  showCityDialog(){

        CityPickerDialog.CityPickerCompanion factory = CityPickerDialog.Companion;
        // The city list is opened for the current provinceId, which may be the loaded value, the
        // session fallback or the latest pick.
        factory.newInstance(provinceId).show(getChildFragmentManager(), null);

        factory.setListener(new CityPickerDialog.CityPickerListener() {
            @Override
            public void onCityReceive(@NonNull City city) {
                // Only the city changes here; the province selection is kept.
                cityId = city.getCityId();
                selectCityById(city.getCityId());
            }
        });
    }




    /**
     * Goes back through the activity's back handling, then pushes a new ProfileDetailFragment
     * instance.
     */
    private  void  popFragment (){
        ComponentActivity activity = getActivity();
        // If the fragment is detached the back step is skipped, but the push still runs.
        if (activity != null) activity.onBackPressed();
        getMFragmentNavigation().pushFragment(ProfileDetailFragment.Companion.newInstance());

    }


    private  void  postProfileToServer (){

        // The && chain stops at the first validator that returns false, so the later fields are
        // not checked in that pass.
        if (FormValidator.INSTANCE.checkName(edt_firstName) && FormValidator.INSTANCE.checkName(edt_lastName) && FormValidator.INSTANCE.checkNidCode(edt_nid) && FormValidator.INSTANCE.checkPostalCode(edt_postalCode) && FormValidator.INSTANCE.checkAddress(edt_address)) {

            // Province and city are checked only after every text field passes; the province is
            // checked before the city.
            if (provinceId == 0) {
                AppUtilsKt.errorToast("استان را انتخاب کنید");
            } else if (cityId == 0) {
                AppUtilsKt.errorToast("شهر را انتخاب کنید");
            } else {
                // When offline, the submit waits for the no-connection dialog's callback.
                if (NetworkUtilsKt.isConnected()){
                    submitPostProfile();
                }else {
                    AppUtilsKt.noInternetConnectionDialog(requireContext(), () -> {
                        submitPostProfile();
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }

    private  void  submitPostProfile(){
        // Sends every value as a string: the IDs go through String.valueOf (for example cityId 42
        // becomes "42"), the country comes from a string resource, and the device's FCM token is
        // added at the end.
        viewModel.postProfileDataApiCall(
                edt_firstName.getText().toString()
                ,
                edt_lastName.getText().toString()
                ,
                edt_nid.getText().toString()
                ,
                getString(R.string.country)
                ,
                String.valueOf(provinceId)
                ,
                String.valueOf(cityId)
                ,
                edt_address.getText().toString()
                ,
                edt_postalCode.getText().toString()
                ,
                FcmManager.INSTANCE.getFcmToken()
        );
    }





}
