/*
 * Screen that loads the user's order history from the server and lists it through
 * OrderHistoryAdapter. onViewCreated looks up views, attaches the adapter with this fragment as
 * its click listener, creates the CompositeDisposable and starts the request. getDataFromServer
 * shows the progress bar and subscribes to the API call; its handlers hide the bar and then either
 * show the empty state or append orders. onStop cancels the subscription, and onStart restarts the
 * request only when the previous one never finished. Tapping a row pushes a detail fragment for
 * that order.
 */
package app.orderhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnorix.R;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import app.api.ApiRepository;
import app.base.fragment.NavigationFragment;
import app.logging.Logger;
import app.support.util.Helpers;

public final class OrderHistoryFragment extends NavigationFragment implements OrderHistoryAdapter.OnOrderClickListener {

    /**
     * Static factory holder; newInstance builds the fragment with an empty arguments bundle.
     */
    public static final OrderHistoryFragmentFactory Companion = new OrderHistoryFragmentFactory();
    private LinearLayout noOrders;
    private OrderHistoryAdapter orderHistoryAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds the in-flight request's subscription. It is swapped for a fresh instance after each
     * dispose, because a disposed CompositeDisposable immediately disposes anything added to it
     * later.
     */
    private CompositeDisposable compositeDisposable;
    private AppCompatImageView back;
    private LinearLayout progressBar;
    private Toolbar toolbar;

    /**
     * Requires onViewCreated to have run, because both handlers use progressBar, noOrders,
     * recyclerView and the adapter without checking them.
     */
    private final void getDataFromServer() {
        LinearLayout linearLayout = this.progressBar;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        // Both handlers set it back to View.GONE whatever the outcome.
        linearLayout.setVisibility(View.VISIBLE);
        // The Single emits one Response. A non-2xx HTTP result arrives as an unsuccessful Response
        // in the success handler, while network or parsing failures go to the error handler.
        Single<Response<OrderHistoryResponse>> orderList = ApiRepository.INSTANCE.getOrderList();
        final class SuccessHandler extends Lambda implements Function1 {
            SuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Response<OrderHistoryResponse>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Response<OrderHistoryResponse> response) {
                Intrinsics.checkNotNullParameter(response, "it");
                OrderHistoryFragment.this.progressBar.setVisibility(View.GONE);
                // An unsuccessful response only hides the progress bar; neither the list nor the
                // empty view changes.
                if (response.isSuccessful()) {
                    // The whole body is logged as JSON before any status is checked.
                    StringBuilder builder = Helpers.newStringBuilder("order list json: ");
                    Gson gson = new Gson();
                    Object body = response.body();
                    Intrinsics.checkNotNull(body);
                    Logger.log(builder.append(gson.toJson(body)).toString());
                    Object obj = response.body();
                    Intrinsics.checkNotNull(obj);
                    // status 2: no orders to show; status 1: orders are in the data list
                    if (((OrderHistoryResponse) obj).getStatus() == 2) {
                        OrderHistoryFragment.this.noOrders.setVisibility(View.VISIBLE);
                        OrderHistoryFragment.this.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    Object obj2 = response.body();
                    Intrinsics.checkNotNull(obj2);
                    // Any status other than 1 or 2 leaves both the list and the empty view as they
                    // were.
                    if (((OrderHistoryResponse) obj2).getStatus() == 1) {
                        OrderHistoryFragment.this.noOrders.setVisibility(View.GONE);
                        OrderHistoryFragment.this.recyclerView.setVisibility(View.VISIBLE);
                        OrderHistoryAdapter adapter = OrderHistoryFragment.this.orderHistoryAdapter;
                        Object obj3 = response.body();
                        Intrinsics.checkNotNull(obj3);
                        // Appends rather than replaces, so each completed request adds its orders
                        // to whatever the adapter already holds.
                        adapter.addOrders(((OrderHistoryResponse) obj3).getData());
                    }
                }
            }
        }

        SuccessHandler successHandler = new SuccessHandler();
        // On failure the bar is hidden and the error is only logged; the user sees no message and
        // the empty view stays hidden.
        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "it");
                OrderHistoryFragment.this.progressBar.setVisibility(View.GONE);
                Helpers.logThrowable(throwable, new StringBuilder().append("order list errorToast: "));
            }
        }
        // RxKotlin's subscribeBy takes the error handler first and the success handler second. No
        // scheduler is set here, so the handlers run on whatever thread the Single from
        // ApiRepository emits on.
        Disposable disposable = SubscribersKt.subscribeBy(orderList, new ErrorHandler(), successHandler);
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        // onStop disposes this composite, which cancels the request before its handlers can touch
        // the views.
        if (compositeDisposable2 != null) {
            compositeDisposable2.add(disposable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment framework attaches the inflated view itself, so it is not attached to the
        // container here.
        return inflater.inflate(R.layout.fragment_order_history, container, false);
    }

    @Override
    public void onOrderHistoryClick(OrderHistory orderHistory) {
        Intrinsics.checkNotNullParameter(orderHistory, "order");
        // Opens the detail screen for the tapped order on top of the fragment navigation stack.
        getMFragmentNavigation().pushFragment(OrderHistoryDetailFragment.Companion.newInstance(orderHistory));
    }

    @Override
    public void onStart() {
        super.onStart();
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Only onStop disposes the composite, so this branch runs when the screen returns. It does
        // not run on the first start after onViewCreated, which would otherwise fire a second
        // request.
        if (compositeDisposable != null && compositeDisposable.isDisposed()) {
            this.compositeDisposable = new CompositeDisposable();
            // The progress bar is still visible only if the request was stopped before it finished.
            if (this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE) {
                // The cancelled request never reached its success handler, so it added no rows,
                // and this retry appends without doubling the list.
                getDataFromServer();
            }
        }
    }

    @Override
    public void onStop() {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            // Disposing cancels the pending request. The progress bar stays visible, and onStart
            // reads that as the signal to retry.
            if (!compositeDisposable.isDisposed()) {
                CompositeDisposable compositeDisposable2 = this.compositeDisposable;
                if (compositeDisposable2 != null) {
                    compositeDisposable2.dispose();
                }
            }
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.fragmentHistory_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.fragmentHistory_toolbar)");
        this.toolbar = (Toolbar) findViewById;
        View findViewById2 = view.findViewById(R.id.fragmentHistory_rv_orders);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.fragmentHistory_rv_orders)");
        this.recyclerView = (RecyclerView) findViewById2;
        View findViewById3 = view.findViewById(R.id.fragmentHistory_iv_back);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.fragmentHistory_iv_back)");
        this.back = (AppCompatImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.fragmentHistory_progressBar);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.f\u2026gmentHistory_progressBar)");
        this.progressBar = (LinearLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.fragmentHistory_noOrders);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.fragmentHistory_noOrders)");
        this.noOrders = (LinearLayout) findViewById5;
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        }
        // View elevation is given in pixels, so this is 10 px whatever the screen density.
        toolbar2.setElevation(10.0F);
        // This fragment handles row taps through onOrderHistoryClick.
        this.orderHistoryAdapter = new OrderHistoryAdapter(this);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        OrderHistoryAdapter orderHistoryAdapter2 = this.orderHistoryAdapter;
        if (orderHistoryAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderHistoryAdapter");
        }
        recyclerView2.setAdapter(orderHistoryAdapter2);
        // Created before the first request so that the request's subscription is tracked from the
        // start.
        this.compositeDisposable = new CompositeDisposable();
        getDataFromServer();
        AppCompatImageView appCompatImageView = this.back;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("back");
        }
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentActivity activity = OrderHistoryFragment.this.getActivity();
                if (activity != null) {
                    // The back icon defers to the activity's own back handling; nothing happens
                    // once the fragment is detached.
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * The private constructor leaves the static Companion as the only instance.
     */
    public static final class OrderHistoryFragmentFactory {
        private OrderHistoryFragmentFactory() {
        }

        public final OrderHistoryFragment newInstance() {
            OrderHistoryFragment fragment = new OrderHistoryFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
