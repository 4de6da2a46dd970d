/*
 * Shows a product's rating and its comments. Launcher.start puts the product into the intent and
 * onCreate reads it back. findViews then binds the layout's views, and init fills the rating
 * widgets, starts the comments request and wires the click handlers. The request's result arrives
 * in CommentsLoadedHandler or in CommentsErrorHandler. Either one hides the progress bar, and a
 * successful response shows either the list or the empty-state view. The subscription is held in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.zalnorix.ui.rate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.preview.model.ProductDetail;
import app.product.feedback.SubmitCommentDialog;
import app.product.feedback.SubmitRateDialog;
import app.comment.CommentAdapter;
import app.comment.CommentResponse;
import app.support.util.Helpers;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.text.DecimalFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class RateActivity extends AppCompatActivity {
    /**
     * The intent extra key shared by Launcher.start, which writes the product, and onCreate, which
     * reads it.
     */
    private static final String KEY_PRODUCT = "KEY_PRODUCT";
    public static final Launcher Companion = new Launcher(null);
    private CommentAdapter commentAdapter;
    /**
     * Created together with the activity, so init can add the comments subscription and onDestroy
     * can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ExtendedFloatingActionButton fab_submitComment;
    private AppCompatImageView iv_back;
    private View ll_productRateCount;
    private View noComments;
    private ProductDetail product;
    private View progressBar;
    private AppCompatRatingBar rb_productRatingBar;
    private RecyclerView rv_comments;
    private AppCompatTextView tv_productRate;
    private AppCompatTextView tv_productRatesCount;
    private View viewRate;

    /**
     * The error callback for the comments request. It hides the progress bar and logs the
     * throwable, leaving the list and the empty-state view as they were laid out.
     */
    private final class CommentsErrorHandler extends Lambda implements Function1 {
        CommentsErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The untyped Function1 entry point casts and forwards to the typed overload, then
            // returns Unit.
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            RateActivity.this.progressBar.setVisibility(View.GONE);
            Helpers.logThrowable(throwable, new StringBuilder().append("RateActivity onError: "));
        }
    }

    private final class CommentsLoadedHandler extends Lambda implements Function1 {
        CommentsLoadedHandler() {
            super(1);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object o) {
            invoke((Response<CommentResponse>) o);
            return Unit.INSTANCE;
        }

        /**
         * The success callback for the comments request. The views change only when the HTTP call
         * succeeded and the body's status is 1; any other response just hides the progress bar.
         * Example: status 1 with an empty list shows noComments, while status 1 with three
         * comments shows the list and passes those three to the adapter.
         */
        public final void invoke(Response<CommentResponse> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            // The progress bar is hidden before any check, so every response hides it.
            RateActivity.this.progressBar.setVisibility(View.GONE);
            if (response.isSuccessful()) {
                CommentResponse body = response.body();
                // checkNotNull throws if a successful response came back without a body.
                Intrinsics.checkNotNull(body);
                if (body.getStatus() == 1) {
                    CommentResponse body2 = response.body();
                    Intrinsics.checkNotNull(body2);
                    if (body2.getComments().size() == 0) {
                        RateActivity.this.noComments.setVisibility(View.VISIBLE);
                        RateActivity.this.rv_comments.setVisibility(View.GONE);
                        return;
                    }
                    RateActivity.this.noComments.setVisibility(View.GONE);
                    RateActivity.this.rv_comments.setVisibility(View.VISIBLE);
                    CommentAdapter adapter = RateActivity.this.commentAdapter;
                    CommentResponse body3 = response.body();
                    Intrinsics.checkNotNull(body3);
                    // Uses the adapter that init created and set on the list before it started the
                    // request.
                    adapter.addComments(body3.getComments());
                }
            }
        }
    }

    /**
     * The entry point for opening this screen for a given product.
     */
    public static final class Launcher {

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, ProductDetail product) {
            Intrinsics.checkNotNullParameter(product, "product");
            // A null context starts nothing, although a null product still throws on the check
            // above.
            if (context != null) {
                Intent intent = new Intent(context, RateActivity.class);
                // onCreate reads this extra back with getParcelableExtra, so the same key and type
                // must be kept on both sides.
                intent.putExtra(RateActivity.KEY_PRODUCT, product);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Binds every view field by its layout id. checkNotNullExpressionValue throws if the layout
     * lacks any of the ids. This must run before init, which reads all of these fields.
     */
    private final void findViews() {
        View productRateView = findViewById(com.zalnorix.R.id.activityRate_tv_productRate);
        Intrinsics.checkNotNullExpressionValue(productRateView, "findViewById(R.id.activityRate_tv_productRate)");
        this.tv_productRate = (AppCompatTextView) productRateView;
        View ratingBarView = findViewById(com.zalnorix.R.id.activityRate_rb_productRatingBar);
        Intrinsics.checkNotNullExpressionValue(ratingBarView, "findViewById(R.id.activi\u2026Rate_rb_productRatingBar)");
        this.rb_productRatingBar = (AppCompatRatingBar) ratingBarView;
        View ratesCountView = findViewById(com.zalnorix.R.id.activityRate_tv_productRatesCount);
        Intrinsics.checkNotNullExpressionValue(ratesCountView, "findViewById(R.id.activi\u2026ate_tv_productRatesCount)");
        this.tv_productRatesCount = (AppCompatTextView) ratesCountView;
        View commentsView = findViewById(com.zalnorix.R.id.activityRate_rv_comments);
        Intrinsics.checkNotNullExpressionValue(commentsView, "findViewById(R.id.activityRate_rv_comments)");
        this.rv_comments = (RecyclerView) commentsView;
        View backView = findViewById(com.zalnorix.R.id.activityRate_iv_back);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.activityRate_iv_back)");
        this.iv_back = (AppCompatImageView) backView;
        View rateView = findViewById(com.zalnorix.R.id.activityRate_view_rate);
        Intrinsics.checkNotNullExpressionValue(rateView, "findViewById(R.id.activityRate_view_rate)");
        this.viewRate = rateView;
        View rateCountView = findViewById(com.zalnorix.R.id.activityRate_ll_productRateCount);
        Intrinsics.checkNotNullExpressionValue(rateCountView, "findViewById(R.id.activi\u2026Rate_ll_productRateCount)");
        this.ll_productRateCount = rateCountView;
        View submitCommentView = findViewById(com.zalnorix.R.id.activityRate_fab_submitComment);
        Intrinsics.checkNotNullExpressionValue(submitCommentView, "findViewById(R.id.activityRate_fab_submitComment)");
        this.fab_submitComment = (ExtendedFloatingActionButton) submitCommentView;
        View noCommentsView = findViewById(com.zalnorix.R.id.activityRate_noComments);
        Intrinsics.checkNotNullExpressionValue(noCommentsView, "findViewById(R.id.activityRate_noComments)");
        this.noComments = noCommentsView;
        View progressBarView = findViewById(com.zalnorix.R.id.activityRate_progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(R.id.activityRate_progressBar)");
        this.progressBar = progressBarView;
    }

    /**
     * Expects findViews to have run and a product to be present. Any view field that is still null
     * throws an uninitialized-property error at its first use here.
     */
    private final void init() {
        AppCompatRatingBar ratingBar = this.rb_productRatingBar;
        if (ratingBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rb_productRatingBar");
            throw null;
        }
        ProductDetail product = this.product;
        // Without a product, points is null and checkNotNull throws, before anything is shown.
        Float points = product != null ? Float.valueOf(product.getPoints()) : null;
        Intrinsics.checkNotNull(points);
        ratingBar.setRating(points.floatValue());
        AppCompatTextView rateText = this.tv_productRate;
        if (rateText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_productRate");
            throw null;
        }
        // The "0.#" pattern keeps at most one decimal digit and drops a trailing zero: 4.0 shows
        // as "4" and 3.56 as "3.6".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        ProductDetail product2 = this.product;
        rateText.setText(decimalFormat.format(product2 != null ? Float.valueOf(product2.getPoints()) : null));
        ProductDetail product3 = this.product;
        if (product3 != null) {
            // The count text is set only when the count is non-null; otherwise the text from the
            // layout stays.
            if ((product3 != null ? product3.getPoints_count() : null) != null) {
                AppCompatTextView ratesCountText = this.tv_productRatesCount;
                if (ratesCountText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tv_productRatesCount");
                    throw null;
                }
                ProductDetail product4 = this.product;
                ratesCountText.setText(String.valueOf(product4 != null ? product4.getPoints_count() : null));
            }
        }
        ProductDetail product5 = this.product;
        Long points_count = product5 != null ? product5.getPoints_count() : null;
        // The count row is made INVISIBLE, which keeps its space, only when the count is exactly
        // 0. A null count still shows it. Example: a count of 0 hides the row, and a count of 12
        // shows it.
        if (points_count == null || points_count.longValue() != 0) {
            View rateCountLayout = this.ll_productRateCount;
            if (rateCountLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ll_productRateCount");
                throw null;
            }
            rateCountLayout.setVisibility(View.VISIBLE);
        } else {
            View rateCountLayout = this.ll_productRateCount;
            if (rateCountLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ll_productRateCount");
                throw null;
            }
            rateCountLayout.setVisibility(View.INVISIBLE);
        }
        RecyclerView commentsList = this.rv_comments;
        if (commentsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv_comments");
            throw null;
        }
        commentsList.setNestedScrollingEnabled(false);
        // The adapter is created and attached before the request starts, so CommentsLoadedHandler
        // always finds it set.
        this.commentAdapter = new CommentAdapter();
        RecyclerView commentsList2 = this.rv_comments;
        if (commentsList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv_comments");
            throw null;
        }
        CommentAdapter commentAdapter = this.commentAdapter;
        if (commentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
            throw null;
        }
        commentsList2.setAdapter(commentAdapter);
        View progressView = this.progressBar;
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // Shown just before the request; both handlers hide it whatever the result.
        progressView.setVisibility(View.VISIBLE);
        ApiRepository apiRepository = ApiRepository.INSTANCE;
        ProductDetail product6 = this.product;
        Intrinsics.checkNotNull(product6);
        // checkNotNull repeats the product requirement; the comments are requested by the
        // product's id.
        Single<Response<CommentResponse>> comments = apiRepository.getComments(product6.getId());
        CommentsLoadedHandler commentsLoadedHandler = new CommentsLoadedHandler();
        // subscribeBy takes the error handler first and the success handler second.
        Disposable subscribeBy = SubscribersKt.subscribeBy(comments, new CommentsErrorHandler(), commentsLoadedHandler);
        CompositeDisposable disposables = this.compositeDisposable;
        // The subscription is kept for disposal in onDestroy only when the composite exists.
        if (disposables != null) {
            disposables.add(subscribeBy);
        }
        AppCompatImageView backButton = this.iv_back;
        if (backButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iv_back");
            throw null;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RateActivity.this.finish();
            }
        });
        View rateView = this.viewRate;
        if (rateView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewRate");
            throw null;
        }
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Builds the rating dialog from the product held now and shows it with no tag.
                SubmitRateDialog.Companion.newInstance(RateActivity.this.product).show(RateActivity.this.getSupportFragmentManager(), (String) null);
            }
        });
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab_submitComment;
        // The same uninitialized check as for the other views, written with the branches in the
        // other order.
        if (extendedFloatingActionButton != null) {
            extendedFloatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Builds the comment dialog from the same product and shows it with no tag.
                    SubmitCommentDialog.Companion.newInstance(RateActivity.this.product).show(RateActivity.this.getSupportFragmentManager(), (String) null);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fab_submitComment");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.zalnorix.R.layout.activity_rate);
        // Without the extra, product stays null, and init then throws at the rating step.
        if (getIntent().hasExtra(KEY_PRODUCT)) {
            this.product = (ProductDetail) getIntent().getParcelableExtra(KEY_PRODUCT);
        }
        // findViews must come before init, because init reads every view field it fills.
        findViews();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable disposables = this.compositeDisposable;
        if (disposables != null) {
            Intrinsics.checkNotNull(disposables);
            if (disposables.isDisposed()) {
                return;
            }
            CompositeDisposable disposables2 = this.compositeDisposable;
            if (disposables2 != null) {
                disposables2.dispose();
            }
        }
    }
}
