/*
 * Loads the user's profile from the API and exposes it, along with a loading flag, as LiveData.
 * Each call to getProfileApiCallLiveData replaces both LiveData fields with new objects, sets
 * loading to true and subscribes to ApiRepository.getProfile. The callbacks write into whichever
 * objects the fields hold when they run. Every subscription is collected in a CompositeDisposable,
 * which onCleared clears. getLoadingLiveData returns null until the first request, so callers
 * fetch it after starting one.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;
import app.core.AppUtilsKt;
import app.db.offer.Profile;
import app.db.offer.ProfileResponse;
import app.support.util.Helpers;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ProfileDetailViewModel extends ViewModel {

    /**
     * Holds every active request so that onCleared can dispose of them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MutableLiveData<Profile> profileLiveData;
    private MutableLiveData<Boolean> loadingLiveData;

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    /**
     * Returns a new LiveData on each call, so observers of an earlier result get no further
     * updates from later requests.
     */
    public final MutableLiveData<Profile> getProfileApiCallLiveData() {
        AppUtilsKt.logError("getProfileApiCallLiveData called");
        this.profileLiveData = new MutableLiveData<>();
        MutableLiveData<Boolean> loading = new MutableLiveData<>();
        this.loadingLiveData = loading;
        if (loading != null) {
            loading.setValue(true);
        }

        Single profile = ApiRepository.INSTANCE.getProfile();
        // Success callback: the typed invoke does the work, and the Object overload adapts it to
        // Function1 and returns Unit.
        Function1 onSuccess = new Function1() {
            public final void invoke(Response<ProfileResponse> response) {
                // For a non-successful HTTP response nothing is set, so the loading flag keeps
                // true and the profile keeps no value.
                if (response.isSuccessful()) {
                    MutableLiveData<Boolean> loadingData = ProfileDetailViewModel.this.loadingLiveData;
                    if (loadingData != null) {
                        loadingData.setValue(false);
                    }

                    ProfileResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    // Only status 1 publishes anything; for any other status the profile LiveData
                    // gets no value.
                    if (body.getStatus() == 1) {
                        body = response.body();
                        Intrinsics.checkNotNull(body);
                        // Only the first entry is published, so a list of two profiles yields
                        // index 0, and an empty list publishes null.
                        if (body.getProfileData().size() > 0) {
                            MutableLiveData<Profile> profileData = ProfileDetailViewModel.this.profileLiveData;
                            if (profileData != null) {
                                body = response.body();
                                Intrinsics.checkNotNull(body);
                                profileData.setValue(body.getProfileData().get(0));
                            }
                        } else {
                            MutableLiveData<Profile> profileData = ProfileDetailViewModel.this.profileLiveData;
                            if (profileData != null) {
                                profileData.setValue(null);
                            }
                        }
                    }
                }

            }

            @Override
            public Object invoke(Object response) {
                this.invoke((Response<ProfileResponse>) response);
                return Unit.INSTANCE;
            }
        };
        // Error callback: clears the loading flag, publishes a null profile and logs the throwable
        // with a class-name prefix.
        Function1 onError = new Function1() {
            public final void invoke(Throwable it) {
                MutableLiveData<Boolean> loadingData = ProfileDetailViewModel.this.loadingLiveData;
                if (loadingData != null) {
                    loadingData.setValue(false);
                }

                MutableLiveData<Profile> profileData = ProfileDetailViewModel.this.profileLiveData;
                if (profileData != null) {
                    profileData.setValue(null);
                }

                Helpers.logThrowable(it, Helpers.newStringBuilder("ProfileDetailViewModel onError: "));
            }

            @Override
            public Object invoke(Object throwable) {
                this.invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }
        };
        // Subscribes to the Single; the returned Disposable goes into the composite so the request
        // can be cancelled later.
        Disposable subscribe = SubscribersKt.subscribeBy(profile, onError, onSuccess);
        CompositeDisposable disposables = this.compositeDisposable;
        if (disposables != null) {
            disposables.add(subscribe);
        }

        return this.profileLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending request, so no callback writes to the LiveData after the
        // ViewModel is cleared.
        this.compositeDisposable.clear();
    }
}
