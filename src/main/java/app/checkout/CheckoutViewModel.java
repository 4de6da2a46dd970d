package app.checkout;

import d.p.d0;
import d.p.t;

import app.api.ApiRepository;
import app.cart.model.CashResponse;
import app.cart.model.OrderResponse;
import app.core.AppUtilsKt;
import app.support.util.Helpers;

import f.j.e.f_2;

import h.c.t0.b;
import h.c.t0.c_2;

import java.util.ArrayList;

import k.e0;
import k.m0.c.l_2;
import kotlin.jvm.internal.Intrinsics;
import k.m0.d.v;

public final class CheckoutViewModel extends d0 {

    private b compositeDisposable;
    private t<r.t<OrderResponse>> orderLiveData = new t<>();
    private t<Long> cashLiveData = new t<>();

    /**
     * Starts a new cash request on every call and returns the same cashLiveData each time. The
     * amount arrives later, through the handlers.
     */
    public final t<Long> getCash() {
        b disposables = compositeDisposable;
        c_2 disposable = h.c.d1.b.subscribeBy(
                ApiRepository.INSTANCE.getCash(),
                new CashErrorHandler(),
                new CashHandler()
        );
        // Subscriptions are tracked only when compositeDisposable is non-null. Untracked ones are
        // not disposed in onCleared.
        if (disposables != null) {
            disposables.add(disposable);
        }

        return cashLiveData;
    }

    @Override
    public void onCleared() {
        // A container that is already disposed is left alone.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onCleared();
    }

    /**
     * All three arguments must be non-null, and an empty products list is still sent. Returns the
     * same orderLiveData on every call.
     */
    public final t<r.t<OrderResponse>> orderFromServer(String shippingCode, String deliveryTime, ArrayList<String> products) {
        Intrinsics.checkNotNullParameter(shippingCode, "shippingCode");
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        Intrinsics.checkNotNullParameter(products, "products");
        b compositeDisposable = this.compositeDisposable;
        c_2 disposable = h.c.d1.b.subscribeBy(ApiRepository.INSTANCE.order(shippingCode, products, deliveryTime),
                new OrderErrorHandler(), new OrderHandler());

        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
        return orderLiveData;
    }

    // Success callback of the cash request: logs the body and publishes the amount.
    public final class CashHandler extends v implements l_2 {

        public CashHandler() {
            super(1);
        }

        /**
         * This untyped entry point casts to the response type, so an argument of any other type
         * throws ClassCastException.
         */
        @Override
        public Object invoke(Object value) {
            invoke((r.t) value);
            return e0.INSTANCE;
        }

        public final void invoke(r.t<CashResponse> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            // Non-successful responses publish nothing, leaving the previous amount in place.
            if (response.isSuccessful()) {
                StringBuilder builder = Helpers.newStringBuilder("cash json: ");
                f_2 serializer = new f_2();
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                AppUtilsKt.logError(builder.append(serializer.toJson(body)).toString());
                Object cashBody = response.body();
                Intrinsics.checkNotNull(cashBody);
                cashLiveData.setValue(((CashResponse) cashBody).getData().getAmount());
            }
        }
    }

    // Error callback of the cash request: logs the error and falls back to zero.
    public final class CashErrorHandler extends v implements l_2 {
        public CashErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Throwable) value);
            return e0.INSTANCE;
        }

        public final void invoke(Throwable throwable) {

            Helpers.logThrowable(throwable, Helpers.errorMessage(throwable, "it", "cash errorToast: "));

            // Any failure publishes 0, so observers always receive an amount but cannot tell an
            // error from a real zero.
            cashLiveData.setValue(0L);
        }
    }

    // Success callback of the order request: publishes successful responses.
    public final class OrderHandler extends v implements l_2 {
        public OrderHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((r.t) value);
            return e0.INSTANCE;
        }

        public final void invoke(r.t<OrderResponse> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            // The status message is logged for every response, successful or not.
            String message = response.message();
            Intrinsics.checkNotNullExpressionValue(message, "it.message()");
            AppUtilsKt.logError(message);
            // Non-successful responses post nothing, so observers get no value for them.
            if (response.isSuccessful()) {
                orderLiveData.postValue(response);
            }
        }
    }

    // Error callback of the order request: publishes null and logs the error.
    public final class OrderErrorHandler extends v implements l_2 {
        public OrderErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Throwable) value);
            return e0.INSTANCE;
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            AppUtilsKt.logError(throwable.toString());
            // Null marks failure, so observers of orderLiveData must handle a null response.
            orderLiveData.postValue(null);
            Helpers.logThrowable(throwable, new StringBuilder().append("order errorToast: "));
        }
    }
}
