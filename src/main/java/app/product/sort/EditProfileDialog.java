/*
 * Runs a full-screen dialog where the user edits their profile: name fields, national ID, address,
 * postal code, and a province and city chosen from picker dialogs. After the views are bound, the
 * dialog registers itself as the account view model's navigator and asks it for the current
 * profile. The view model answers through the ProfileView callbacks, which fill the form and
 * toggle the loading view. Saving runs the form checks in a fixed order, then either submits
 * through the view model or offers a no-internet dialog whose retry submits directly. A static
 * listener is told when a save succeeds.
 */
package app.product.sort;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.City;
import com.zalnorix.ui.splash.model.Province;

import app.core.AppUtilsKt;
import app.db.offer.Profile;
import app.db.offer.ProfileProperty;
import app.location.viewmodel.CityPickerDialog;
import app.profile.AccountViewModel;
import app.profile.ProfileView;
import app.validation.FormValidator;
import app.province.picker.ProvincePickerDialog;
import app.util.FcmManager;
import app.util.NetworkUtilsKt;
import app.util.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditProfileDialog
  extends DialogFragment
  implements View.OnClickListener, ProfileView {

  /**
   * Exposes the shared save listener and a factory, so callers reach them through the class rather
   * than through an instance.
   */
  public static final EditProfileCompanion Companion = new EditProfileCompanion(null);
  /**
   * Static, so it is shared by every instance of this dialog and stays set until it is replaced;
   * newInstance does not clear it.
   */
  private static ProfileSaveListener listener;

  private AppCompatImageView iv_dismiss_dialog;
  private View viewLoading;
  private RelativeLayout btn_saveProfile;
  private EditText edt_firstName;
  private EditText edt_lastName;
  private EditText edt_nid;
  private EditText edt_address;
  private EditText edt_postalCode;
  private RelativeLayout rl_province;
  private RelativeLayout rl_city;
  private AppCompatTextView tv_province;
  private AppCompatTextView tv_city;
  private AccountViewModel viewModel;

  /**
   * Selected province; 0 means none is chosen, which postProfileToServer treats as a missing
   * selection.
   */
  private long provinceId;

  /**
   * Selected city; 0 means none is chosen, and picking a new province sets it back to 0.
   */
  private long cityId;

  /**
   * Binds every widget field from the inflated layout. If the view is null, the fields stay null,
   * and the first later access throws UninitializedPropertyAccessException.
   */
  private final void findViews(View view) {
    if (view != null) {
      View findViewById = view.findViewById(R.id.fragmentEditProfile_iv_dismiss_dialog); Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.…rofile_iv_dismiss_dialog)"); this.iv_dismiss_dialog = (AppCompatImageView)findViewById;
      View findViewById2 = view.findViewById(R.id.fragmentEditProfile_loading); Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.…gmentEditProfile_loading)"); this.viewLoading = findViewById2;
      View findViewById3 = view.findViewById(R.id.fragmentEditProfile_btn_saveProfile); Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.…tProfile_btn_saveProfile)"); this.btn_saveProfile = (RelativeLayout)findViewById3;
      View findViewById4 = view.findViewById(R.id.fragmentEditProfile_edt_firstName); Intrinsics.checkNotNullExpressionValue(findViewById4, "rootView.findViewById(R.…ditProfile_edt_firstName)"); this.edt_firstName = (EditText)findViewById4;
      View findViewById5 = view.findViewById(R.id.fragmentEditProfile_edt_lastName); Intrinsics.checkNotNullExpressionValue(findViewById5, "rootView.findViewById(R.…EditProfile_edt_lastName)"); this.edt_lastName = (EditText)findViewById5;
      View findViewById6 = view.findViewById(R.id.fragmentEditProfile_edt_nid_code); Intrinsics.checkNotNullExpressionValue(findViewById6, "rootView.findViewById(R.…EditProfile_edt_nid_code)"); this.edt_nid = (EditText)findViewById6;
      View findViewById7 = view.findViewById(R.id.fragmentEditProfile_edt_address); Intrinsics.checkNotNullExpressionValue(findViewById7, "rootView.findViewById(R.…tEditProfile_edt_address)"); this.edt_address = (EditText)findViewById7;
      View findViewById8 = view.findViewById(R.id.fragmentEditProfile_edt_postalCode); Intrinsics.checkNotNullExpressionValue(findViewById8, "rootView.findViewById(R.…itProfile_edt_postalCode)"); this.edt_postalCode = (EditText)findViewById8;
      View findViewById9 = view.findViewById(R.id.fragmentEditProfile_rl_province); Intrinsics.checkNotNullExpressionValue(findViewById9, "rootView.findViewById(R.…tEditProfile_rl_province)"); this.rl_province = (RelativeLayout)findViewById9;
      View findViewById10 = view.findViewById(R.id.fragmentEditProfile_rl_city); Intrinsics.checkNotNullExpressionValue(findViewById10, "rootView.findViewById(R.…gmentEditProfile_rl_city)"); this.rl_city = (RelativeLayout)findViewById10;
      View findViewById11 = view.findViewById(R.id.fragmentEditProfile_tv_provinceName); Intrinsics.checkNotNullExpressionValue(findViewById11, "rootView.findViewById(R.…tProfile_tv_provinceName)"); this.tv_province = (AppCompatTextView)findViewById11;
      View findViewById12 = view.findViewById(R.id.fragmentEditProfile_tv_cityName); Intrinsics.checkNotNullExpressionValue(findViewById12, "rootView.findViewById(R.…tEditProfile_tv_cityName)"); this.tv_city = (AppCompatTextView)findViewById12;
    }
  }

  /**
   * Needs findViews to have run first, because the listener wiring below reads the bound views.
   * Setting the navigator before the fetch ensures the profile callbacks have a target.
   */
  private final void init() {
    AccountViewModel accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
    Intrinsics.checkNotNullExpressionValue(accountViewModel, "ViewModelProviders.of(th…untViewModel::class.java]");
    AccountViewModel accountViewModel1 = accountViewModel;
    this.viewModel = accountViewModel1;
    if (accountViewModel1 == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    accountViewModel1.setAccountNavigator(this);
    // Fetches the profile only when online; otherwise it shows a long toast and dismisses.
    // Execution still continues past dismiss(), so the click listeners are wired either way.
    if (NetworkUtilsKt.isConnected()) {
      AccountViewModel accountViewModel2 = this.viewModel;
      if (accountViewModel2 == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      accountViewModel2.getProfileApiCall();
    } else {
         CharSequence charSequence = "اینترنت متصل نیست ، لطفا از اتصال خود به اینترنت اطمینان حاصل فرمایید.";
      Toast.makeText((Context)this.requireContext(), (CharSequence)charSequence, Toast.LENGTH_LONG).show();
      this.dismiss();
    }
    AppCompatImageView appCompatImageView = this.iv_dismiss_dialog;
    if (appCompatImageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("iv_dismiss_dialog");
    }
    appCompatImageView.setOnClickListener((View.OnClickListener)this);
    RelativeLayout relativeLayout = this.btn_saveProfile;
    if(relativeLayout == null) Intrinsics.throwUninitializedPropertyAccessException("btn_saveProfile");
    relativeLayout.setOnClickListener((View.OnClickListener)this);
    relativeLayout = this.rl_province;
    if(relativeLayout == null) Intrinsics.throwUninitializedPropertyAccessException("rl_province");
    relativeLayout.setOnClickListener((View.OnClickListener)this);
    relativeLayout = this.rl_city;
    if(relativeLayout == null) Intrinsics.throwUninitializedPropertyAccessException("rl_city");
    relativeLayout.setOnClickListener((View.OnClickListener)this);
  }

  /**
   * Checks first name, last name, postal code, national ID and address in that order and stops at
   * the first field that fails. Province is checked before city, so with provinceId 0 and cityId 0
   * only the province error toast appears.
   */
  private final void postProfileToServer() {
    FormValidator formValidator = FormValidator.INSTANCE;
    EditText editText = this.edt_firstName;
    if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_firstName");
    if (formValidator.checkName(editText)) {
      editText = this.edt_lastName;
      if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_lastName");
      if (formValidator.checkName(editText)) {
        editText = this.edt_postalCode;
        if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_postalCode");
        if (formValidator.checkPostalCode(editText)) {
          editText = this.edt_nid;
          if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_nid");
          if (formValidator.checkNidCode(editText)) {
            editText = this.edt_address;
            if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_address");
            if (formValidator.checkAddress(editText)) {
              String message;
              if (this.provinceId == 0L) {
                message = "استان را انتخاب کنید";
                AppUtilsKt.errorToast(message);
              } else if (this.cityId == 0L) {
                message = "شهر را انتخاب کنید";
                AppUtilsKt.errorToast(message);
              } else {
                // The retry passed to the no-internet dialog calls submitPostProfile directly, so
                // a retry does not run the field checks or the province and city checks again.
                if (NetworkUtilsKt.isConnected()) {
                  this.submitPostProfile();
                } else {
                  Context context = this.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  PostProfileRetry postProfileRetry = new PostProfileRetry();
                  AppUtilsKt.noInternetConnectionDialog(context, postProfileRetry);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Looks up the city through the view model and shows its name. If the lookup returns null, the
   * label keeps its previous text and cityId is not touched here.
   */
  private final void selectCityById(Long l) {
    AccountViewModel accountViewModel = this.viewModel;
    if(accountViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    City cityDbCall = accountViewModel.getCityDbCall(l);
    if (cityDbCall != null) {
      TextView textView = this.tv_city;
      if(textView == null) Intrinsics.throwUninitializedPropertyAccessException("tv_city");
      textView.setText((CharSequence)cityDbCall.getCityName());
    }
  }

  /**
   * Works like selectCityById but for the province label. It only updates the text; the caller is
   * responsible for setting provinceId.
   */
  private final void selectProvinceById(Long l) {
    AccountViewModel accountViewModel = this.viewModel;
    if(accountViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    Province provinceDbCall = accountViewModel.getProvinceDbCall(l);
    if (provinceDbCall != null) {
      TextView textView = this.tv_province;
      if(textView == null) Intrinsics.throwUninitializedPropertyAccessException("tv_province");
      textView.setText((CharSequence)provinceDbCall.getProvinceName());
    }
  }

  /**
   * Passes the current provinceId, so the picker is scoped to that province, for example 7 after
   * the user picked province 7. The result comes back through a static listener on the picker's
   * companion, which this call replaces each time.
   */
  private final void showCityDialog() {
    CityPickerDialog.Companion.newInstance(this.provinceId).show(this.getChildFragmentManager(), null);
    CityPickerDialog.Companion.setListener(new CityPickerDialog.CityPickerListener() {

      @Override
      public void onCityReceive(City city) {
        Intrinsics.checkNotNullParameter(city, "city");
        // The ID is stored before the label is refreshed, so a later save sends the new city even
        // if the lookup finds no name.
        cityId = city.getCityId();
        selectCityById(city.getCityId());
      }
    });
  }

  /**
   * Fills each field only when the profile carries a value, so missing values leave whatever the
   * layout shows. The national ID and postal code are turned into text with String.valueOf.
   */
  private final void showProfileInformation(Profile profile) {
    if (profile.getFirstName() != null) {
      EditText editText = this.edt_firstName;
      if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_firstName");
      editText.setText((CharSequence)profile.getFirstName());
    }
    if (profile.getLastLame() != null) {
      EditText editText = this.edt_lastName;
      if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_lastName");
      editText.setText((CharSequence)profile.getLastLame());
    }
    if (profile.getProfileProperty() != null) {
      ProfileProperty profileProperty = profile.getProfileProperty();
      if (profileProperty.getAddress() != null) {
        EditText editText = this.edt_address;
        if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_address");
        editText.setText((CharSequence)profile.getProfileProperty().getAddress());
      }
    }
    if (profile.getProfileProperty() != null) {
      ProfileProperty profileProperty = profile.getProfileProperty();
      if (profileProperty.getNid() != null) {
        EditText editText = this.edt_nid;
        if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_nid");
        editText.setText((CharSequence)String.valueOf(profile.getProfileProperty().getNid()));
      }
    }
    if (profile.getProfileProperty() != null) {
      ProfileProperty profileProperty = profile.getProfileProperty();
      if (profileProperty.getPostal_code() != null) {
        EditText editText = this.edt_postalCode;
        if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_postalCode");
        editText.setText((CharSequence)String.valueOf(profile.getProfileProperty().getPostal_code()));
      }
    }
    // With no saved province, it falls back to the session's base province. It sets only the ID
    // and leaves the label unchanged, so the city picker is still scoped to a province. The
    // session instance must exist, or checkNotNull throws.
    if (profile.getProvinceId() != null) {
      this.provinceId = profile.getProvinceId();
      this.selectProvinceById(profile.getProvinceId());
    } else {
      UserSession userSession = UserSession.Companion.getInstance();
      Intrinsics.checkNotNull(userSession);
      provinceId = userSession.getBaseProvince();
    }
    // With no saved city, cityId stays at its current value, 0 on a fresh dialog, so saving is
    // blocked until a city is picked.
    if (profile.getCityId() != null) {
      this.cityId = profile.getCityId();
      this.selectCityById(profile.getCityId());
    }
  }

  /**
   * As with the city picker, the selection comes back through a static listener that is set again
   * on every open.
   */
  private final void showProvinceDialog() {
    ProvincePickerDialog.Companion.newInstance().show(this.getChildFragmentManager(), null);
    ProvincePickerDialog.Companion.setListener(new ProvincePickerDialog.ProvinceSelectListener() {

      @Override
      public void onProvinceReceive(Province province) {
        Intrinsics.checkNotNullParameter(province, "province");
        // Changing province sets cityId to 0 and resets the city label to a prompt. For example,
        // with province 5 and city 12 saved, picking province 7 gives cityId 0, so a save shows
        // the city error until a city in province 7 is picked.
        provinceId = province.getProvinceId();
        cityId = 0L;
        TextView textView = tv_city;
        if(textView == null) Intrinsics.throwUninitializedPropertyAccessException("tv_city");
        String string = "شهر خود را انتخاب کنید";
        textView.setText((CharSequence)string);
        selectProvinceById(province.getProvinceId());
      }
    });
  }

  /**
   * Reads the form fresh at call time and passes the values in this order: first name, last name,
   * national ID, the country string resource, province ID, city ID, address, postal code and the
   * FCM token.
   */
  private final void submitPostProfile() {
    AccountViewModel accountViewModel = this.viewModel;
    if(accountViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    EditText editText = this.edt_firstName;
    if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_firstName");
    String string = editText.getText().toString();
    editText = this.edt_lastName;
    if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_lastName");
    String string1 = editText.getText().toString();
    editText = this.edt_nid;
    if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_nid");
    String string2 = editText.getText().toString();
    Object object = this.getString(R.string.country);
    Intrinsics.checkNotNullExpressionValue(object, "getString(R.string.country)");
    // The IDs are sent as decimal text, so provinceId 8 becomes "8".
    String string3 = String.valueOf(provinceId);
    String string4 = String.valueOf(cityId);
    editText = this.edt_address;
    if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_address");
    String string5 = editText.getText().toString();
    editText = this.edt_postalCode;
    if(editText == null) Intrinsics.throwUninitializedPropertyAccessException("edt_postalCode");
    accountViewModel.postProfileDataApiCall(string, string1, string2, (String)object, string3, string4, string5, editText.getText().toString(), FcmManager.INSTANCE.getFcmToken());
  }

  @Override
  public void hideProgress() {
    View view = this.viewLoading;
    if(view == null) Intrinsics.throwUninitializedPropertyAccessException("viewLoading");
    // INVISIBLE hides the loader but keeps its layout space.
    view.setVisibility(View.INVISIBLE);
  }

  /**
   * Tells the clicks apart by comparing against each bound view in turn: dismiss, save, province
   * picker, city picker. A click on any other view, or a null view, does nothing.
   */
  @Override
  public void onClick(View view) {
    if (view != null) {
      AppCompatImageView appCompatImageView = this.iv_dismiss_dialog;
      if(appCompatImageView == null) Intrinsics.throwUninitializedPropertyAccessException("iv_dismiss_dialog");
      if (Intrinsics.areEqual(view, (View)appCompatImageView)) {

        this.dismiss();
      } else {
        RelativeLayout relativeLayout = this.btn_saveProfile;
        if(relativeLayout == null) Intrinsics.throwUninitializedPropertyAccessException("btn_saveProfile");
        if (Intrinsics.areEqual(view, (View)relativeLayout)) {

          this.postProfileToServer();
        } else {
          relativeLayout = this.rl_province;
          if(relativeLayout == null) Intrinsics.throwUninitializedPropertyAccessException("rl_province");

          if (Intrinsics.areEqual(view, (View)relativeLayout)) {
            this.showProvinceDialog();
          } else {
            relativeLayout = this.rl_city;
            if(relativeLayout == null) Intrinsics.throwUninitializedPropertyAccessException("rl_city");
            if (Intrinsics.areEqual(view, (View)relativeLayout)) {
              this.showCityDialog();
            }
          }
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The first argument, 0, is STYLE_NORMAL. Together with the fullscreen theme, this gives the
    // dialog a window with no title bar.
    this.setStyle(0, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // Passes false so the inflater does not attach the view; the fragment adds it to the dialog
    // itself.
    return layoutInflater.inflate(R.layout.dialog_fragment_edit_profile, viewGroup, false);
  }

  /**
   * Runs after the dialog window exists. Setting both dimensions to -1 (MATCH_PARENT) stretches
   * the window to fill the screen.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (this.getDialog() != null) {
      Dialog dialog = this.getDialog();
      if (dialog != null) {
        Window window = dialog.getWindow();
        if (window != null) {
          window.setLayout(-1, -1);
          return;
        }
      }
    }
  }

  /**
   * Binds the views before init() wires listeners and starts the profile fetch, which depends on
   * them.
   */
  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    this.findViews(view);
    this.init();
  }

  /**
   * Shows an error toast only. The form and the dialog stay as they are, so the user can try
   * saving again.
   */
  @Override
  public void postProfileError() {
    String message = "خطا در ارسال اطلاعات";
    AppUtilsKt.errorToast(message);
  }

  /**
   * Tells the shared listener, if one is set, before dismissing. Whichever listener was last set
   * is called, even if another caller set it.
   */
  @Override
  public void postProfileSuccessfully() {
    String message = "اطلاعات با موفقیت ثبت شد";
    AppUtilsKt.successToast(message);
    EditProfileDialog.ProfileSaveListener profileSaveListener = Companion.getListener();
    if (profileSaveListener != null) {
      profileSaveListener.onProfilePostSuccessfully();
    }
    this.dismiss();
  }

  /**
   * A null profile makes checkNotNull throw instead of leaving the form partly filled.
   */
  @Override
  public void receiveProfileData(Profile profile) {
    Profile profileData = profile;
    Intrinsics.checkNotNull(profile);
    this.showProfileInformation(profileData);
  }

  /**
   * Pairs with hideProgress; the view model decides when each is called around its network calls.
   */
  @Override
  public void showProgress() {
    View view = this.viewLoading;
    if(view == null) Intrinsics.throwUninitializedPropertyAccessException("viewLoading");
    view.setVisibility(View.VISIBLE);
  }

  /**
   * Holds the static accessors. The public constructor that takes the marker only forwards to the
   * private one, so the static Companion field can be built.
   */
  public static final class EditProfileCompanion {

    private EditProfileCompanion() {
    }

    public EditProfileCompanion(DefaultConstructorMarker marker) {
      this();
    }

    public final ProfileSaveListener getListener() {
      return EditProfileDialog.listener;
    }

    /**
     * Attaches an empty argument bundle; nothing is read from it in this dialog.
     */
    public final EditProfileDialog newInstance() {
      EditProfileDialog dialog = new EditProfileDialog();
      dialog.setArguments(new Bundle());
      return dialog;
    }

    /**
     * Writes the static field, so the callback outlives any single dialog instance until it is
     * replaced or set to null.
     */
    public final void setListener(ProfileSaveListener callback) {
      EditProfileDialog.listener = callback;
    }
  }

  /**
   * Callback for a caller that must react once the profile has been saved on the server.
   */
  public interface ProfileSaveListener {

    void onProfilePostSuccessfully();
  }

  // Retries submitting the profile from the no-internet dialog.
  final class PostProfileRetry extends Lambda implements Function0 {

    /**
     * Satisfies Function0, which must return a value, by returning Unit after the retry.
     */
    @Override
    public Object invoke() {
      this.invokeRetry();
      return Unit.INSTANCE;
    }

    /**
     * Reaches the enclosing dialog through EditProfileDialog.this, so the retry uses that dialog's
     * current field values and selected IDs.
     */
    public final void invokeRetry() {
      EditProfileDialog.this.submitPostProfile();
    }

    /**
     * Passes 0 to Lambda because this function takes no arguments.
     */
    PostProfileRetry() {
      super(0);
    }
  }
}
