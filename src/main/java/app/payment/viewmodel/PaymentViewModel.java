/*
 * Holds the payment screen's two server calls, cash balance and payment reservation, as Rx Singles
 * from ApiRepository whose results are pushed into LiveData. Each call subscribes at once, adds
 * its Disposable to a shared CompositeDisposable and returns the LiveData to observe. onCleared
 * disposes them all when the ViewModel ends. Failed requests are only logged, so observers then
 * receive nothing.
 */
package app.payment.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;
import app.cart.model.CashResponse;
import app.cart.model.PaymentResponse;
import app.core.AppUtilsKt;
import app.support.util.Helpers;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class PaymentViewModel extends ViewModel {
   private MutableLiveData<Long> cashLiveData = new MutableLiveData<>();
   private MutableLiveData<PaymentResponse> reservationLiveData = new MutableLiveData<>();
   private CompositeDisposable compositeDisposable = new CompositeDisposable();

   /**
    * Starts a new request on every call but always returns the same cashLiveData, so repeated
    * calls feed one observer stream.
    */
   public final MutableLiveData<Long> getCashData() {
      Single cashSingle = ApiRepository.INSTANCE.getCash();
      Function1 cashSuccessHandler = new Function1() {
         public Object invoke(Object o) {
            this.invoke((Response<CashResponse>)o);
            return Unit.INSTANCE;
         }

         public final void invoke(Response<CashResponse> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (it.isSuccessful()) {
               CashResponse body = it.body();
               Intrinsics.checkNotNull(body);
               if (body.getStatus() == 1) {
                  body = it.body();
                  Intrinsics.checkNotNull(body);
                  // Only a successful response with status 1 updates the value; the amount is
                  // divided by 10 with integer division, so 12345 becomes 1234.
                  PaymentViewModel.this.cashLiveData.setValue(body.getData().getAmount() / 10L);
               }
            }

         }
      };

      // The error callback comes first in this subscribeBy call and the success callback second.
      Disposable disposable = SubscribersKt.subscribeBy(cashSingle, CashErrorLogger.INSTANCE, cashSuccessHandler);
      CompositeDisposable cd = this.compositeDisposable;
      if (cd != null) {
         cd.add(disposable);
      }

      return this.cashLiveData;
   }

   public final MutableLiveData<PaymentResponse> getReservationNumber(long cash) {
      // A new LiveData for each request, so a second tap's observer doesn't get the last reservation.
      final MutableLiveData<PaymentResponse> requestLiveData = new MutableLiveData<>();
      this.reservationLiveData = requestLiveData;
      // Sends ten times the given amount as a string, the reverse of getCashData's division: cash
      // 1234 is sent as 12340.
      Single paymentSingle = ApiRepository.INSTANCE.payment(String.valueOf(cash * 10L));
      Function1 reservationSuccessHandler = new Function1() {
         public Object invoke(Object o) {
            this.invoke((Response<PaymentResponse>)o);
            return Unit.INSTANCE;
         }

         public final void invoke(Response<PaymentResponse> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (it.isSuccessful()) {
               StringBuilder logBuilder = Helpers.newStringBuilder("payment response: res_num is ");
               PaymentResponse body = it.body();
               Intrinsics.checkNotNull(body);
               AppUtilsKt.logError(logBuilder.append(body.getData().getReservationNumber()).toString());
               // setValue, unlike postValue, must be called on the main thread.
               requestLiveData.setValue(it.body());
            }

         }
      };

      Disposable disposable = SubscribersKt.subscribeBy(paymentSingle, ReservationErrorLogger.INSTANCE, reservationSuccessHandler);
      CompositeDisposable dispose = this.compositeDisposable;
      if (dispose != null) {
         dispose.add(disposable);
      }

      return this.reservationLiveData;
   }

   @Override
   public void onCleared() {
      // After dispose, the CompositeDisposable disposes anything added later at once, so later
      // requests from this ViewModel are cancelled immediately.
      CompositeDisposable disposables = this.compositeDisposable;
      if (disposables != null) {
         Intrinsics.checkNotNull(disposables);
         if (!disposables.isDisposed()) {
            disposables = this.compositeDisposable;
            if (disposables != null) {
               disposables.dispose();
            }
         }
      }

      super.onCleared();
   }
}
