/*
 * Asks the server which products in an offers string are available and publishes the result on one
 * LiveData. A successful response with status 1 posts its data list after logging the whole body
 * as JSON. Any other outcome posts null: an unsuccessful HTTP response, a different status or a
 * thrown error. Observers therefore have to treat null as failure rather than as an empty list.
 */
package app.payment.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;
import app.core.AppUtilsKt;
import app.db.offer.AvailableProduct;
import app.db.offer.AvailableProductResponse;
import app.support.util.Helpers;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ProductAvailabilityViewModel extends ViewModel {
   /**
    * Shared by all calls, so observers see whichever response arrived last.
    */
   private final MutableLiveData<List<AvailableProduct>> productsLiveData;
   private CompositeDisposable compositeDisposable = new CompositeDisposable();

   public final void checkProductsAvailability(String offers) {
      // A null offers argument throws here, before any request is made.
      Intrinsics.checkNotNullParameter(offers, "offers");
      Single availabilitySingle = ApiRepository.INSTANCE.checkAvailableProduct(offers);
      Function1 successHandler = new Function1() {
         public Object invoke(Object o) {
            this.invoke((Response<AvailableProductResponse>)o);
            return Unit.INSTANCE;
         }

         public final void invoke(Response<AvailableProductResponse> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (it.isSuccessful()) {
               AvailableProductResponse body = it.body();
               Intrinsics.checkNotNull(body);
               if (body.getStatus() == 1) {
                  // Serializes the full response body with a new Gson just for the log line.
                  StringBuilder logBuilder = Helpers.newStringBuilder("checkAvailableProduct: ");
                  Gson gson = new Gson();
                  Object responseBody = it.body();
                  Intrinsics.checkNotNull(responseBody);
                  String json = gson.toJson(responseBody);
                  AppUtilsKt.logError(logBuilder.append(json).toString());
                  MutableLiveData<List<AvailableProduct>> liveData = ProductAvailabilityViewModel.this.getProductsLiveData();
                  body = it.body();
                  Intrinsics.checkNotNull(body);
                  // postValue may be called from any thread; only the last value posted before the
                  // main thread runs is delivered.
                  liveData.postValue(body.getData());
                  return;
               }
            }

            // Reached both for unsuccessful responses and for a status other than 1.
            ProductAvailabilityViewModel.this.getProductsLiveData().postValue(null);
         }
      };
      Function1 errorHandler = new Function1() {
         public Object invoke(Object o) {
            this.invoke((Throwable)o);
            return Unit.INSTANCE;
         }

         // Errors are logged and then reported as null, the same as a rejected response.
         public final void invoke(Throwable e) {
            Helpers.logThrowable(e, Helpers.errorMessage(e, "it", "splash errorToast: "));
            ProductAvailabilityViewModel.this.getProductsLiveData().postValue(null);
         }
      };

      Disposable disposable = SubscribersKt.subscribeBy(availabilitySingle, errorHandler, successHandler);
      CompositeDisposable disposables = this.compositeDisposable;
      if (disposables != null) {
         disposables.add(disposable);
      }
   }

   public final MutableLiveData<List<AvailableProduct>> getProductsLiveData() {
      return this.productsLiveData;
   }

   @Override
   public void onCleared() {
      // Cancels every pending availability request once the ViewModel is cleared.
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

   /**
    * Creates the LiveData empty, so observers get nothing until the first request finishes.
    */
   public ProductAvailabilityViewModel() {
      MutableLiveData<List<AvailableProduct>> liveData = new MutableLiveData<>();
      this.productsLiveData = liveData;
   }
}
