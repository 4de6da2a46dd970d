/*
 * Exposes two vendor requests as LiveData. Each call creates its own MutableLiveData, subscribes
 * to an ApiRepository stream with an error and a success callback that write into it, and adds the
 * subscription to compositeDisposable so onCleared can dispose it. Calling a method twice starts
 * two requests with two separate LiveData objects.
 */
package app.vendor.offer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;
import app.db.offer.VendorProductsResponse;
import app.db.offer.VendorResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;

public final class VendorProductsViewModel extends ViewModel {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public final LiveData<VendorProductsResponse> getVendorProducts() {
        MutableLiveData<VendorProductsResponse> result = new MutableLiveData<>();
        Disposable disposable =
                SubscribersKt.subscribeBy
                        (
                                ApiRepository.INSTANCE.getVendorProducts(),
                                new VendorProductsOnError(result),
                                new VendorProductsOnNext(result)
                        );
        if (this.compositeDisposable != null) this.compositeDisposable.add(disposable);
        return result;
    }

    /**
     * Unlike getVendorProducts, failure here is only logged by the shared
     * VendorResponseErrorLogger, so the returned LiveData stays without a value on error.
     */
    public final LiveData<VendorResponse> setVendorProducts(String dataAsJson) {
        Intrinsics.checkNotNullParameter(dataAsJson, "dataAsJson");
        MutableLiveData<VendorResponse> result = new MutableLiveData<>();
        Disposable disposable =
                SubscribersKt.subscribeBy
                        (
                                ApiRepository.INSTANCE.setVendorProducts(dataAsJson),
                                VendorResponseErrorLogger.INSTANCE
                                , new VendorResponseOnNext(result)
                        );
        if (this.compositeDisposable != null) this.compositeDisposable.add(disposable);


        return result;
    }

    @Override
    public void onCleared() {
        // Disposing cancels any request still running, so no callback writes into a LiveData after
        // the ViewModel is cleared.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            if (this.compositeDisposable != null) this.compositeDisposable.dispose();
        super.onCleared();
    }
}
