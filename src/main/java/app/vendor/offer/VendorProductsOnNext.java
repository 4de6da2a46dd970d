/*
 * Success callback for the vendor products request: it sets the response body on the LiveData
 * given at construction.
 */
package app.vendor.offer;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.VendorProductsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class VendorProductsOnNext extends Lambda implements Function1 {

    public final MutableLiveData result;

    public final void invoke(Response<VendorProductsResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Retrofit gives a null body for an unsuccessful HTTP status, so observers then see null
        // just as on error; setValue must run on the main thread.
        this.result.setValue(it.body());
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Response) value);
        return Unit.INSTANCE;
    }

    public VendorProductsOnNext(MutableLiveData result) {
        super(1);
        this.result = result;
    }
}
