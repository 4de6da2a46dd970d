/*
 * ViewModel that runs two network requests from ApiRepository, one for the cash amount and one
 * that places an order, and publishes their results through LiveData. Each request is subscribed
 * with rxkotlin's subscribeBy, given an error handler first and then a success handler, and the
 * handler classes write to the LiveData. All subscriptions go into one CompositeDisposable, which
 * onCleared disposes. getCash always answers through the same LiveData. orderFromServer swaps in a
 * fresh LiveData before it builds the order handlers, and those handlers copy the field when they
 * are constructed.
 */
package app.checkout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiRepository;
import app.cart.model.CashResponse;
import app.cart.model.OrderResponse;
import app.core.AppUtilsKt;
import app.support.util.Helpers;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class CheckoutViewModel extends ViewModel {

    /**
     * Collects every request started by this ViewModel so that onCleared can cancel them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Replaced on each orderFromServer call. Each order handler keeps the instance that was
     * current when the handler was built.
     */
    private MutableLiveData<Response<OrderResponse>> orderLiveData = new MutableLiveData<>();
    /**
     * Shared by every getCash call. It holds the last amount received, or 0 after a failed
     * request.
     */
    private MutableLiveData<Long> cashLiveData = new MutableLiveData<>();

    /**
     * Each call starts a new request but returns the same LiveData, so observers added by earlier
     * calls also receive later amounts.
     */
    public final MutableLiveData<Long> getCash() {
        CompositeDisposable disposables = compositeDisposable;
        Disposable disposable = SubscribersKt.subscribeBy(
                ApiRepository.INSTANCE.getCash(),
                new CashErrorHandler(),
                new CashHandler()
        );
        if (disposables != null) {
            disposables.add(disposable);
        }

        return cashLiveData;
    }

    @Override
    public void onCleared() {
        // Once a CompositeDisposable is disposed, RxJava disposes at once anything added to it
        // later, so requests started after onCleared are cancelled immediately.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onCleared();
    }

    /**
     * All three arguments must be non-null, and an empty products list is still sent. Returns a
     * new orderLiveData on every call, so an observer gets this order's answer only.
     */
    public final MutableLiveData<Response<OrderResponse>> orderFromServer(String shippingCode, String deliveryTime, ArrayList<String> products) {
        // This must run before the handlers are built on the next lines, because their field
        // initializers copy orderLiveData. It also runs before the null checks, so a call rejected
        // for a null argument still replaces the field.
        orderLiveData = new MutableLiveData<>();
        Intrinsics.checkNotNullParameter(shippingCode, "shippingCode");
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        Intrinsics.checkNotNullParameter(products, "products");
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        Disposable disposable = SubscribersKt.subscribeBy(ApiRepository.INSTANCE.order(shippingCode, products, deliveryTime),
                new OrderErrorHandler(), new OrderHandler());

        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
        return orderLiveData;
    }

    // Success callback of the cash request: logs the body and publishes the amount.
    public final class CashHandler extends Lambda implements Function1 {

        public CashHandler() {
            super(1);
        }

        /**
         * Bridge for Kotlin's Function1: casts the raw argument, calls the typed overload and
         * returns Unit.
         */
        @Override
        public Object invoke(Object value) {
            invoke((Response) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Response<CashResponse> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            // A non-2xx response leaves cashLiveData unchanged, so observers keep the previous
            // amount.
            if (response.isSuccessful()) {
                StringBuilder builder = Helpers.newStringBuilder("cash json: ");
                Gson serializer = new Gson();
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                AppUtilsKt.logError(builder.append(serializer.toJson(body)).toString());
                Object cashBody = response.body();
                Intrinsics.checkNotNull(cashBody);
                // setValue must run on the main thread. The order handlers use postValue instead,
                // which works from any thread.
                cashLiveData.setValue(((CashResponse) cashBody).getData().getAmount());
            }
        }
    }

    // Error callback of the cash request: logs the error and falls back to zero.
    public final class CashErrorHandler extends Lambda implements Function1 {
        public CashErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Throwable) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable throwable) {

            Helpers.logThrowable(throwable, Helpers.errorMessage(throwable, "it", "cash errorToast: "));

            // Publishing 0 on failure means observers always get a value, even when the request
            // fails.
            cashLiveData.setValue(0L);
        }
    }

    // Success callback of the order request: publishes successful responses.
    public final class OrderHandler extends Lambda implements Function1 {
        /**
         * This copy is taken when the handler is built. If a later orderFromServer call replaces
         * the field, the response still reaches the LiveData returned by the call that created
         * this handler.
         */
        private final MutableLiveData<Response<OrderResponse>> target = orderLiveData;

        public OrderHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Response) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Response<OrderResponse> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            String message = response.message();
            Intrinsics.checkNotNullExpressionValue(message, "it.message()");
            // The HTTP status message is logged for every response, whether it succeeded or not.
            AppUtilsKt.logError(message);
            if (response.isSuccessful()) {
                // Nothing is posted for a non-2xx response, so the observer of this order gets no
                // value at all.
                target.postValue(response);
            }
        }
    }

    // Error callback of the order request: publishes null and logs the error.
    public final class OrderErrorHandler extends Lambda implements Function1 {
        private final MutableLiveData<Response<OrderResponse>> target = orderLiveData;

        public OrderErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((Throwable) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            AppUtilsKt.logError(throwable.toString());
            // Observers must handle null, because null is what marks a failed order request.
            target.postValue(null);
            Helpers.logThrowable(throwable, new StringBuilder().append("order errorToast: "));
        }
    }
}
