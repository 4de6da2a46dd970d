/*
 * Runs the two steps of phone login, first requesting a code and then logging in with it, and
 * reports each outcome to a LoginNavigator. getCode and login both show progress, subscribe to a
 * Single from ApiRepository, and hide progress in whichever callback the Single invokes before
 * reporting the result. Every subscription goes into one CompositeDisposable that onCleared
 * disposes, so replies that arrive after the ViewModel is cleared reach no callback. Results reach
 * the screen only through the navigator set with setLoginNavigator.
 */
package app.ui.login;

import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;
import app.db.offer.BaseResponse;
import app.auth.model.LoginModel;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class LoginViewModel extends ViewModel {

    private LoginNavigator loginNavigator;
    /**
     * Holds every request subscription so that onCleared can cancel any that are still running.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCleared() {
        // Skips dispose if it has already run; once disposed, a later add call disposes the new
        // subscription at once.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onCleared();
    }

    /**
     * phone, code and googleToken go unchanged to ApiRepository.doLogin, and none of them may be
     * null.
     */
    public final void login(String phone, String code, String googleToken) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(googleToken, "googleToken");
        if (loginNavigator != null) {
            loginNavigator.showProgress();
        }
        Single loginRequest = ApiRepository.INSTANCE.doLogin(phone, code, googleToken);
        final class LoginSuccessCallback extends Lambda implements Function1 {
            LoginSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Response) value);
                return Unit.INSTANCE;
            }

            /**
             * A Single emits once, so at most one of this callback and LoginErrorCallback runs;
             * progress is hidden for every response, and a non-successful HTTP code reports
             * nothing more to the navigator.
             */
            public final void invoke(Response it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (loginNavigator != null) {
                    loginNavigator.hideProgress();
                }
                // Only successful HTTP responses are examined further.
                if (it.isSuccessful()) {
                    Object body = it.body();
                    if (body == null) {
                        Intrinsics.throwNpe();
                    }

                    // 1: logged in, -1: wrong activation code
                    switch (((LoginModel) body).getStatus()) {
                        // Status 1 reads the token from the body's token model and passes it to
                        // onLogin; any status other than 1 or -1 reports nothing to the navigator.
                        case 1:
                            if (loginNavigator != null) {

                                body = it.body();
                                if (body == null) {
                                    Intrinsics.throwNpe();
                                }

                                loginNavigator.onLogin(((LoginModel) body).getTokenModel().getToken());
                            }
                            break;
                        case -1:
                            if (loginNavigator != null) {
                                loginNavigator.onLoginWrongActivateCode();
                            }
                            break;

                    }
                }
            }
        }

        Function1 onSuccess = (Function1) (new LoginSuccessCallback());


        final class LoginErrorCallback extends Lambda implements Function1 {
            LoginErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            /**
             * Errors raised by the request Single land here; a null exception message becomes the
             * text null through String.valueOf.
             */
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (loginNavigator != null) {
                    loginNavigator.hideProgress();
                }
                if (loginNavigator != null) {
                    loginNavigator.onError(String.valueOf(it.getMessage()));
                }
            }
        }

        Function1 onError = (Function1) (new LoginErrorCallback());

        // RxKotlin's subscribeBy takes onError before onSuccess, which is the order of the
        // arguments here.
        Disposable disposable = SubscribersKt.subscribeBy(loginRequest, onError, onSuccess);
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }


    /**
     * Requests a code for phone through ApiRepository.getCode and reports whether the server
     * status says it was sent.
     */
    public final void getCode(final String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");

        if (loginNavigator != null) {
            loginNavigator.showProgress();
        }
        Single codeRequest = ApiRepository.INSTANCE.getCode(phone);
        final class CodeSuccessCallback extends Lambda implements Function1 {
            CodeSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Response) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Response it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (loginNavigator != null) {
                    loginNavigator.hideProgress();
                }
                if (it.isSuccessful()) {

                    Object body = it.body();
                    if (body == null) {
                        Intrinsics.throwNpe();
                    }

                    // Status 2 means the code was sent
                    if (((BaseResponse) body).getStatus() != 2) {
                        if (loginNavigator == null) {
                            Intrinsics.throwNpe();
                        }

                        // Any status other than 2 counts as a failure here, even though the HTTP
                        // call itself succeeded.
                        loginNavigator.onReceiveCodeError();
                    } else {
                        if (loginNavigator == null) {
                            Intrinsics.throwNpe();
                        }

                        loginNavigator.onReceiveCode();
                    }
                }
            }
        }

        Function1 onSuccess = (Function1) (new CodeSuccessCallback());
        final class CodeErrorCallback extends Lambda implements Function1 {
            CodeErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            /**
             * Transport errors go to onError with the exception message, not to
             * onReceiveCodeError.
             */
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (loginNavigator != null) {
                    loginNavigator.hideProgress();
                }
                if (loginNavigator != null) {
                    loginNavigator.onError(String.valueOf(it.getMessage()));
                }
            }
        }
        Function1 onError = (Function1) (new CodeErrorCallback());
        Disposable disposable = SubscribersKt.subscribeBy(codeRequest, onError, onSuccess);
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Replaces any earlier navigator; callbacks of requests already running use the new one
     * because they read this field only when they fire.
     */
    public final void setLoginNavigator(LoginNavigator loginNavigator) {
        Intrinsics.checkNotNullParameter(loginNavigator, "loginNavigator");
        this.loginNavigator = loginNavigator;
    }
}
