/*
 * Saves a user's personal or doctor profile, and the doctor's card images, to the server through
 * ApiRepository. It also loads the profile and the list of specialties, and looks up province and
 * city rows in a local ObjectBox store. Each network method first calls showProgress on the
 * attached view, then subscribes to a Single with subscribeBy, passing an error callback and a
 * success callback. The resulting Disposable goes into one shared CompositeDisposable, which
 * onCleared disposes. The view is stored by setAccountNavigator, and every call on it is guarded
 * by a null check, so requests made before a view is set still run but notify nobody. Specialties
 * are delivered through a LiveData rather than the view, and the combined doctor save also keeps
 * its outcome in a boolean field.
 */
package app.profile;

import android.annotation.SuppressLint;
import android.util.Log;

import app.api.ApiRepository;
import app.core.AppUtilsKt;
import app.db.offer.BaseResponse;
import app.db.offer.Profile;
import app.db.offer.ProfileResponse;
import app.db.offer.SpecialtiesResponse;
import app.splash.db.CityEntityInfo;
import app.splash.db.ProvinceEntityInfo;
import app.support.util.Helpers;
import app.util.BoxProvider;
import app.util.UserSession;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zalnorix.ui.splash.model.City;
import com.zalnorix.ui.splash.model.Province;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AccountViewModel extends ViewModel {
    /**
     * Only getProfileApiCall logs with this tag; the other methods pass the literal string "TAG"
     * to Log.e.
     */
    private final String TAG = "AccountViewModel";


    /**
     * Holds the subscription of every request started here so that onCleared can cancel the ones
     * still pending; it is set at construction and not reassigned in this class.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Receives progress and result callbacks. It is null until setAccountNavigator runs, and each
     * callback reads the field at the moment it fires, not when the request started.
     */
    private ProfileView accountNavigator;


    /**
     * Sends the personal profile fields in one save request and reports one outcome.
     * postProfileSuccessfully is called only for an HTTP-successful response whose body status is
     * 1; a thrown error, a non-2xx code or any other status gives postProfileError, each after
     * hideProgress.
     */
    @SuppressLint("CheckResult")
    public final void postProfileDataApiCall(
            @NotNull String first_name,
            @NotNull String last_name,
            @NotNull String nid,
            @NotNull String country,
            @NotNull String provinceId,
            @NotNull String cityId,
            @NotNull String address,
            @NotNull String postal_code,
            @NotNull String google_token

    ) {
        Log.e("TAG", "postProfileDataApiCall");
        if (null != accountNavigator) {
            accountNavigator.showProgress();
        }

        final Single<Response<BaseResponse>> saveProfile = ApiRepository.INSTANCE.saveProfile(
                first_name,
                last_name,
                nid,
                country,
                provinceId,
                cityId,
                address,
                postal_code,
                google_token
        );

        // The rxkotlin subscribeBy used here takes the error callback first and the success
        // callback second; both are Kotlin Function1 objects, so they must return Unit.INSTANCE.
        final Disposable disposable = SubscribersKt.subscribeBy(
                saveProfile,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        // Transport or conversion failures arrive here instead of as a Response,
                        // so the view is told of the error here, and the throwable is logged with
                        // a fixed prefix.
                        Throwable it = (Throwable) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                            accountNavigator.postProfileError();
                        }
                        Helpers.logThrowable(it, Helpers.newStringBuilder("FragmentProfile postProfileToServer errorToast: "));
                        return Unit.INSTANCE;
                    }
                },
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Response it = (Response) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        // Retrofit leaves body() null for an unsuccessful response, so this early
                        // return keeps the log lines and status check below from reading a missing
                        // body.
                        if (!it.isSuccessful()) {
                            if (null != AccountViewModel.this.accountNavigator) {
                                accountNavigator.postProfileError();
                            }
                            return Unit.INSTANCE;
                        }
                        AppUtilsKt.logError(Helpers.newStringBuilder("postProfileDataApiCall status : ").append(((BaseResponse) it.body()).getStatus()).toString());
                        AppUtilsKt.logError("postProfileDataApiCall message: " + ((BaseResponse) it.body()).getMessage());
                        // The body status is checked only when the HTTP call succeeded. For any
                        // other HTTP code the view gets postProfileError after hideProgress.
                        if (it.isSuccessful()) {
                            // Status 1 is the only value treated as a saved profile; for example,
                            // HTTP 200 with status 0 still leads to postProfileError.
                            if (((BaseResponse) it.body()).getStatus() == 1) {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.postProfileSuccessfully();
                                }

                            } else {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.postProfileError();
                                }

                            }
                        }
                        return Unit.INSTANCE;
                    }
                });

        // addAll with a single Disposable adds it just as add would.
        if (null != compositeDisposable) {
            compositeDisposable.addAll(disposable);
        }
    }

    /**
     * Follows the same flow as postProfileDataApiCall, but calls saveDoctorProfile with the doctor
     * fields and passes gender as an int, unchanged.
     */
    @SuppressLint("CheckResult")
    public final void postDoctorDataApiCall(
            @NotNull String birthday,
            int gender,
            @NotNull String phone,
            @NotNull String google_token,
            @NotNull String first_name,
            @NotNull String last_name,
            @NotNull String national_code,
            @NotNull String medical_code
    ) {
        Log.e("TAG", "postProfileDataApiCall");
        if (null != accountNavigator) {
            accountNavigator.showProgress();
        }

        final Single<Response<BaseResponse>> saveDoctor = ApiRepository.INSTANCE.saveDoctorProfile(
                birthday,
                gender,
                phone,
                google_token,
                first_name,
                last_name,
                national_code,
                medical_code

        );

        final Disposable disposable = SubscribersKt.subscribeBy(
                saveDoctor,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        // On a thrown error this path only hides the progress and logs the
                        // throwable; unlike the other save methods, the view receives no
                        // postProfileError here.
                        Throwable it = (Throwable) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        Helpers.logThrowable(it, Helpers.newStringBuilder("FragmentProfile postProfileToServer errorToast: "));
                        return Unit.INSTANCE;
                    }
                },
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Response it = (Response) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        // Returns before the body is read, because an unsuccessful Retrofit
                        // response has no parsed body.
                        if (!it.isSuccessful()) {
                            if (null != AccountViewModel.this.accountNavigator) {
                                accountNavigator.postProfileError();
                            }
                            return Unit.INSTANCE;
                        }
                        AppUtilsKt.logError(Helpers.newStringBuilder("postProfileDataApiCall status : ").append(((BaseResponse) it.body()).getStatus()).toString());
                        AppUtilsKt.logError("postProfileDataApiCall message: " + ((BaseResponse) it.body()).getMessage());
                        if (it.isSuccessful()) {
                            // As in the personal-profile save, only body status 1 counts as
                            // success.
                            if (((BaseResponse) it.body()).getStatus() == 1) {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.postProfileSuccessfully();
                                }

                            } else {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.postProfileError();
                                }

                            }
                        }
                        return Unit.INSTANCE;
                    }
                });

        if (null != compositeDisposable) {
            compositeDisposable.addAll(disposable);
        }
    }

    /**
     * Sends the doctor fields and the card images as two separate requests and reports a single
     * combined outcome, so the view gets exactly one success or error call, followed by
     * hideProgress.
     */
    @SuppressLint("CheckResult")
    public final void saveDoctorData(
            @NotNull String birthday,
            int gender,
            @NotNull String phone,
            @NotNull String google_token,
            @NotNull String first_name,
            @NotNull String last_name,
            @NotNull String national_code,
            @NotNull String medical_code,
            @Nullable File nationalCard,
            @Nullable File medicalSystemCard
    ) {
        if (null != accountNavigator) {
            accountNavigator.showProgress();
        }

        // Null files are left out, so the list holds zero, one or two files in the order national
        // card, then medical system card; for example, with only medicalSystemCard given, the list
        // has one element, and with both null the attachments request still runs with an empty
        // list.
        final ArrayList<File> attachmentFiles = new ArrayList<>();
        if (nationalCard != null)
            attachmentFiles.add(nationalCard);
        if (medicalSystemCard != null)
            attachmentFiles.add(medicalSystemCard);

        final Single<Response<BaseResponse>> postProfileData = ApiRepository.INSTANCE.saveDoctorProfile(
                birthday,
                gender,
                phone,
                google_token,
                first_name,
                last_name,
                national_code,
                medical_code
        );

        final Single<Response<ProfileResponse>> attachFiles = ApiRepository.INSTANCE.attachmentDoctorFiles(
                attachmentFiles
        );

        // Single.zip emits only after both requests have answered. If either Single errors, the
        // zipped Single errors instead, the combiner never runs, and the error callback below
        // handles it.
        final Single<Boolean> finallResult = Single.zip(
                postProfileData,
                attachFiles,
                (BiFunction<Response<BaseResponse>, Response<ProfileResponse>, Boolean>) (t, u) -> {
                    // Both responses must be HTTP-successful and both must carry status 1 for the
                    // shared flag to be set to true; each answer starts it from false.
                    resultSaveDoctorData = false;
                    if (t.isSuccessful() && u.isSuccessful()) {
                        if (t.body().getStatus() == 1 && u.body().getStatus() == 1)
                            resultSaveDoctorData = true;
                    }
                    // Returns the field it has just set, so getResultSaveDoctorData holds this
                    // combined outcome once the success callback runs.
                    return resultSaveDoctorData;
                });

        final Disposable disposable1 = SubscribersKt.subscribeBy(
                finallResult,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        // On failure the error is reported before hideProgress, the reverse of the
                        // order used by the other error paths in this class.
                        Throwable it = (Throwable) o;
                        Intrinsics.checkNotNullParameter(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.postProfileError();
                        }
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        return Unit.INSTANCE;
                    }
                },
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        // Unboxes the combiner's result: true calls postProfileSuccessfully, false
                        // calls postProfileError, and hideProgress follows in both cases.
                        boolean success = ((Boolean) o).booleanValue();
                        if (success) {
                            if (null != AccountViewModel.this.accountNavigator) {
                                accountNavigator.postProfileSuccessfully();
                            }
                        } else {
                            if (null != AccountViewModel.this.accountNavigator) {
                                accountNavigator.postProfileError();
                            }

                        }
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        return Unit.INSTANCE;
                    }
                });


        if (null != compositeDisposable) {
            compositeDisposable.add(disposable1);
        }
    }

    /**
     * Starts false. It is written by the zip combiner in saveDoctorData and by
     * setResultSaveDoctorData, and read through getResultSaveDoctorData.
     */
    private boolean resultSaveDoctorData;


    /**
     * Uploads both card files without any profile fields. Both arguments are added as given, with
     * no null filtering, unlike in saveDoctorData.
     */
    @SuppressLint("CheckResult")
    public final void attachmentDoctorFiles(File nationalCard, File medicalSystemCard) {
        final ArrayList<File> attachmentFiles = new ArrayList<>();
        attachmentFiles.add(nationalCard);
        attachmentFiles.add(medicalSystemCard);
        if (null != accountNavigator) {
            accountNavigator.showProgress();
        }
        final Single<Response<ProfileResponse>> attachmentFile = ApiRepository.INSTANCE.attachmentDoctorFiles(attachmentFiles);

        final Disposable disposable = SubscribersKt.subscribeBy(
                attachmentFile,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Throwable it = (Throwable) o;
                        Intrinsics.checkNotNullParameter(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                            accountNavigator.postProfileError();
                        }
                        Helpers.logThrowable(it, Helpers.newStringBuilder("FragmentProfile postProfileToServer errorToast: "));
                        return Unit.INSTANCE;
                    }
                },
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Response it = (Response) o;

                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        Intrinsics.checkNotNullParameter(it, "it");
                        // A non-2xx response only hides the progress here; the view gets an error
                        // call only for a thrown error or a status other than 1.
                        if (it.isSuccessful()) {
                            if (((ProfileResponse) it.body()).getStatus() == 1) {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.postProfileSuccessfully();
                                }

                            } else {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.postProfileError();
                                }

                            }
                        }
                        return Unit.INSTANCE;
                    }
                });

        if (null != compositeDisposable) {
            compositeDisposable.addAll(disposable);
        }
    }

    /**
     * Builds a multipart form-data part named partName. The part uses the file's own name as its
     * filename and the file contents as its body.
     */
    private MultipartBody.Part prepareFilePart(String partName, File file) {

        // With a null file, the path passed on is null, and the java.io.File constructor throws
        // NullPointerException for a null pathname.
        File file1 = new File((file != null ? file.getPath() : null));

        RequestBody requestFile = RequestBody.Companion.create(file1, MediaType.Companion.parse("images"));
        return MultipartBody.Part.Companion.createFormData(partName, file1.getName(), requestFile);

    }

    /**
     * Returns the first Province row whose provinceId equals the argument. It returns null for a
     * null id, and also when no row matches, because findFirst gives null for an empty result. The
     * query runs synchronously on the calling thread.
     */
    public final Province getProvinceDbCall(Long provinceId) {

        if (null != provinceId) {
            final QueryBuilder<Province> builder = BoxProvider.INSTANCE.getProvinceBox().query();
            builder.equal(ProvinceEntityInfo.provinceId, provinceId);
            final Query<Province> query = builder.build();
            Province province = query.findFirst();
            return province;
        } else {
            return null;
        }

    }

    /**
     * Works like getProvinceDbCall, matching City rows on cityId; it returns null for a null id or
     * when no row matches.
     */
    public final City getCityDbCall(Long cityId) {

        if (null != cityId) {
            final QueryBuilder<City> builder = BoxProvider.INSTANCE.getCityBox().query();
            builder.equal(CityEntityInfo.cityId, cityId);
            final Query<City> query = builder.build();
            City city = query.findFirst();
            return city;
        } else
            return null;

    }

    /**
     * Fetches the profile list, after logging the session's device id.
     */
    @SuppressLint("CheckResult")
    public final void getProfileApiCall() {

        Log.e(TAG, Helpers.newStringBuilder("getDeviceId : ").append(UserSession.Companion.getInstance().getDeviceId()).toString());
        if (null != accountNavigator) {
            accountNavigator.showProgress();
        }

        final Single<Response<ProfileResponse>> getProfilesApiCall = ApiRepository.INSTANCE.getProfile();
        final Disposable disposable = SubscribersKt.subscribeBy(
                getProfilesApiCall,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        // A thrown error only hides the progress and logs; the view gets no data
                        // or error callback in this case.
                        Throwable it = (Throwable) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        Helpers.logThrowable(it, Helpers.newStringBuilder("FragmentProfile getProfileFromServer errorToast: "));
                        return Unit.INSTANCE;
                    }
                },
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Response it = (Response) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        // hideProgress is called for every HTTP response, successful or not.
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        if (it.isSuccessful()) {

                            AppUtilsKt.logError(Helpers.newStringBuilder("profile json: ").append(new Gson().toJson(it.body())).toString());
                            // For a non-empty list, each Profile goes to receiveProfileData in
                            // list order; two profiles, for example, give two calls, and a view
                            // that keeps only the latest call ends up with the last one. An empty
                            // list gives a single call with null, and a non-2xx response gives no
                            // data call at all.
                            if (((ProfileResponse) it.body()).getProfileData().size() > 0) {
                                final List<Profile> profileData = ((ProfileResponse) it.body()).getProfileData();
                                for (Profile profileItem : profileData) {

                                    if (null != AccountViewModel.this.accountNavigator) {
                                        accountNavigator.receiveProfileData(profileItem);
                                    }
                                }
                            } else {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.receiveProfileData(null);
                                }
                            }

                        }
                        return Unit.INSTANCE;
                    }
                });

        if (null != compositeDisposable) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Loads the list of specialties. A non-empty list is published through specialtiesResponse,
     * while an empty one is signalled to the view as receiveProfileData(null).
     */
    @SuppressLint("CheckResult")
    public final void getSpecialtiesApiCall() {
        if (null != accountNavigator) {
            accountNavigator.showProgress();
        }

        final Single<Response<SpecialtiesResponse>> getSpeciallitiesApiCall = ApiRepository.INSTANCE.getSpecialties();
        final Disposable disposable = SubscribersKt.subscribeBy(
                getSpeciallitiesApiCall,
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Throwable it = (Throwable) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        Helpers.logThrowable(it, Helpers.newStringBuilder("FragmentProfile getProfileFromServer errorToast: "));
                        return Unit.INSTANCE;
                    }
                },
                new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Response it = (Response) o;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                        if (null != AccountViewModel.this.accountNavigator) {
                            accountNavigator.hideProgress();
                        }
                        if (it.isSuccessful()) {

                            AppUtilsKt.logError(Helpers.newStringBuilder("profile json: ").append(new Gson().toJson(it.body())).toString());
                            if (((SpecialtiesResponse) it.body()).getSpecialties().size() > 0) {
                                // LiveData.setValue must be called on the main thread, unlike
                                // postValue, so this line depends on the Single delivering its
                                // result there. The whole Response is stored, not just the list.
                                getSpecialtiesResponse().setValue((it));
                            } else {
                                if (null != AccountViewModel.this.accountNavigator) {
                                    accountNavigator.receiveProfileData(null);
                                }
                            }

                        }
                        return Unit.INSTANCE;
                    }
                });

        if (null != compositeDisposable) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Holds the last non-empty specialties response; observers reach it through
     * getSpecialtiesResponse.
     */
    private final MutableLiveData<Response<SpecialtiesResponse>> specialtiesResponse = new MutableLiveData<>();

    /**
     * Replacing the view also sends the pending callbacks of requests already in flight to the new
     * view, because each callback reads the field only when it runs.
     */
    public final void setAccountNavigator(@NotNull ProfileView accountNavigator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accountNavigator, "accountNavigator");
        this.accountNavigator = accountNavigator;
    }

    /**
     * Disposing cancels every pending subscription, so no callback reaches the view after the
     * ViewModel is cleared. In RxJava, a disposed CompositeDisposable also disposes at once any
     * Disposable added to it later.
     */
    @Override
    public void onCleared() {
        if (null != compositeDisposable && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onCleared();
    }

    /**
     * Returns false until saveDoctorData's combiner runs or the setter is called, and after that
     * the latest combined outcome.
     */
    public final boolean getResultSaveDoctorData() {
        return resultSaveDoctorData;
    }

    /**
     * Overwrites the stored outcome; a later saveDoctorData combiner run replaces it again.
     */
    public final void setResultSaveDoctorData(boolean resultSaveDoctorData) {
        this.resultSaveDoctorData = resultSaveDoctorData;
    }

    /**
     * Returns the mutable LiveData itself, so callers can observe it and can also set values on
     * it.
     */
    public final MutableLiveData<Response<SpecialtiesResponse>> getSpecialtiesResponse() {
        return specialtiesResponse;
    }
}
