/*
 * A dialog that collects a text comment for one product and posts it to the server.
 * Factory.newInstance stores the product as a Parcelable argument, and onCreate reads it back.
 * onViewCreated then runs findViews before init, because init needs the fields that findViews
 * sets. Submitting checks the comment length, shows progress, disables the button and subscribes
 * to ApiRepository.submitProductComment. Status 1 dismisses, any other reply calls retry, and an
 * error re-enables the button. Every subscription goes into one CompositeDisposable that onDetach
 * disposes, and onStart stretches the window to full width.
 */
package app.product.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.zalnorix.R;

import androidx.fragment.app.DialogFragment;

import app.api.ApiRepository;
import app.core.AppUtilsKt;
import app.db.offer.BaseResponse;
import app.preview.model.ProductDetail;
import app.support.util.Helpers;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * A simple [Fragment] subclass.
 */
public final class SubmitCommentDialog extends DialogFragment {
    /**
     * Key for the product Parcelable in the argument Bundle. The key is written by newInstance and
     * read in onCreate.
     */
    private static final String KEY_PRODUCT = "KEY_PRODUCT";

    /**
     * The view fields stay null until findViews runs. Reading one earlier goes through
     * throwUninitializedPropertyAccessException, or fails with a NullPointerException where no
     * check is made.
     */
    private AppCompatEditText editText;
    private View progressBar;
    private View btn_submitRate;
    private AppCompatImageView iv_dismiss_dialog;

    /**
     * Collects every request subscription so that onDetach can cancel them together. Once the
     * container is disposed it stays disposed, and RxJava disposes any subscription added
     * afterwards straight away.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Stays null if the dialog was built without arguments or without the key. submitRateToServer
     * then fails at its checkNotNull.
     */
    private ProductDetail product;

    public static final Factory Companion = new Factory(null);

    /**
     * Creates the dialog with the product stored in its arguments.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The product is parcelled into the arguments, so it is restored when the system recreates
         * the fragment.
         */
        public final SubmitCommentDialog newInstance(ProductDetail product) {
            SubmitCommentDialog fragment = new SubmitCommentDialog();
            Bundle args = new Bundle();
            args.putParcelable(KEY_PRODUCT, product);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null only when the dialog was built without newInstance. In that case
        // product stays null.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.product = arguments != null
                    ? (ProductDetail) arguments.getParcelable(KEY_PRODUCT)
                    : null;
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_submit_comment, container, false);
    }

    /**
     * Does nothing on a null view. Each lookup is asserted non-null, so a layout missing one of
     * these IDs throws with the quoted expression as its message.
     */
    private void findViews(View view) {
        if (view != null) {
            View v = view.findViewById(R.id.fragmentSubmitComment_btn_submitRate);
            Intrinsics.checkNotNullExpressionValue(v, "view.findViewById(R.id.f\u2026itComment_btn_submitRate)");
            this.btn_submitRate = v;
            View v2 = view.findViewById(R.id.fragmentSubmitComment_editText);
            Intrinsics.checkNotNullExpressionValue(v2, "view.findViewById(R.id.f\u2026ntSubmitComment_editText)");
            this.editText = (AppCompatEditText) v2;
            View v3 = view.findViewById(R.id.fragmentSubmitComment_progressBar);
            Intrinsics.checkNotNullExpressionValue(v3, "view.findViewById(R.id.f\u2026ubmitComment_progressBar)");
            this.progressBar = v3;
            View v4 = view.findViewById(R.id.fragmentSubmitComment_iv_dismiss_dialog);
            Intrinsics.checkNotNullExpressionValue(v4, "view.findViewById(R.id.f\u2026omment_iv_dismiss_dialog)");
            this.iv_dismiss_dialog = (AppCompatImageView) v4;
        }
    }

    /**
     * Attaches the submit and close handlers. The close icon uses dismissAllowingStateLoss, so it
     * still works after the host has saved its state.
     */
    private void init() {
        View view = this.btn_submitRate;
        if (view != null) {
            view.setOnClickListener(v ->
                    submitRateToServer()
            );
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btn_submitRate");
        }

        AppCompatImageView appCompatImageView = this.iv_dismiss_dialog;
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(v ->
                    dismissAllowingStateLoss()
            );
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("iv_dismiss_dialog");
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Order matters: init reads the fields that findViews has just assigned.
        findViews(view);
        init();
    }

    /**
     * Validates, then starts the request. The text length must be at least 5: "abcd" only shows
     * the error toast, while "abcde" is sent. A null Editable becomes "null", length 4, and is
     * rejected.
     */
    private void submitRateToServer() {
        AppCompatEditText appCompatEditText = this.editText;
        if (appCompatEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
        }

        Editable text = appCompatEditText.getText();
        if (String.valueOf(text).length() >= 5) {
            View view = this.progressBar;
            if (view != null)
                view.setVisibility(View.VISIBLE);
            else
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            // Disabled so that repeated taps cannot start a second request while one is pending.
            // retry and the error callback turn it back on, and success dismisses the dialog
            // instead.
            this.btn_submitRate.setEnabled(false);

            ApiRepository apiRepository = ApiRepository.INSTANCE;
            AppCompatEditText appCompatEditText2 = this.editText;
            if (appCompatEditText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editText");
            }
            Editable text2 = appCompatEditText2.getText();
            // The raw text is sent untrimmed, so whitespace counts toward the five-character
            // minimum.
            String content = String.valueOf(text2);
            ProductDetail productDetail = this.product;
            Intrinsics.checkNotNull(productDetail);
            // The Single signals exactly once, either to RateResultCallback or to ErrorCallback.
            Single<Response<BaseResponse>> observable = apiRepository.submitProductComment(productDetail.getId(), content);

            // Wraps the success handler as a Function1 for subscribeBy. The untyped invoke casts
            // its argument and returns Unit.
            final class RateResultCallback extends Lambda implements Function1 {
                public RateResultCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Response<BaseResponse>) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(@NotNull Response<BaseResponse> response) {
                    Intrinsics.checkNotNullParameter(response, "it");
                    // Success needs an HTTP 2xx reply, a non-null body and body status 1. A 2xx
                    // reply with any other status or an empty body falls through to retry. The
                    // progress bar is hidden and the body is logged as JSON before the status is
                    // checked.
                    if (response.isSuccessful() && response.body() != null) {
                        View progressBar = SubmitCommentDialog.this.progressBar;
                        progressBar.setVisibility(View.INVISIBLE);

                        Gson gson = new Gson();
                        BaseResponse body = response.body();
                        Intrinsics.checkNotNull(body);
                        AppUtilsKt.l("submitProductRate: " + gson.toJson(body));

                        BaseResponse body2 = response.body();
                        Intrinsics.checkNotNull(body2);
                        if (body2.getStatus() == 1) {
                            AppUtilsKt.successToast("نظر شما با موفقیت ثبت شد");
                            dismissAllowingStateLoss();
                            return;
                        }
                    }
                    // Reached for every reply except status 1.
                    retry();
                }
            }
            RateResultCallback onResult = new RateResultCallback();

            // Handles network or parsing failures. It hides progress, re-enables submit and logs
            // the throwable, but shows no toast.
            final class ErrorCallback extends Lambda implements Function1 {
                public ErrorCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Throwable) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(@NotNull Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");

                    View progressBar = SubmitCommentDialog.this.progressBar;
                    progressBar.setVisibility(View.INVISIBLE);
                    SubmitCommentDialog.this.btn_submitRate.setEnabled(true);
                    Helpers.logThrowable(it, new StringBuilder().append("SubmitCommentDialogFragment onError: "));
                }
            }
            // subscribeBy takes the error handler first and the success handler second. No
            // scheduler is applied here, so the callbacks run on whatever thread the repository's
            // Single signals on.
            Disposable subscription = SubscribersKt.subscribeBy(observable, new ErrorCallback(), onResult);
            CompositeDisposable compositeDisposable = this.compositeDisposable;
            if (compositeDisposable != null) {
                compositeDisposable.add(subscription);
            }
            return;
        }
        AppUtilsKt.errorToast("کامنت شما حداقل باید 5 حرف باشد.");
    }

    /**
     * Restores the form after a rejected reply. It hides progress if visible, re-enables submit
     * and shows an error toast. It does not resend; the user taps submit again.
     */
    private void retry() {
        View view = this.progressBar;
        if (view.getVisibility() == View.VISIBLE) {
            view = this.progressBar;
            view.setVisibility(View.INVISIBLE);
        }
        this.btn_submitRate.setEnabled(true);
        AppUtilsKt.errorToast("مجدد تلاش کنید");
    }

    @Override
    public void onDetach() {
        // Disposing here stops pending callbacks from touching the views of a detached dialog. The
        // repeated null checks do not change the outcome.
        if (this.compositeDisposable != null) {
            CompositeDisposable compositeDisposable = this.compositeDisposable;
            Intrinsics.checkNotNull(compositeDisposable);
            if (!compositeDisposable.isDisposed() && this.compositeDisposable != null) {
                CompositeDisposable compositeDisposable2 = this.compositeDisposable;
                Intrinsics.checkNotNull(compositeDisposable2);
                compositeDisposable2.dispose();
            }
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window only exists once the dialog is shown, so the layout is set here. The
        // dialog becomes full width and its height wraps the content.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
