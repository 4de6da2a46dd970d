/*
 * Success callback for the setVendorProducts request that sets the response body on the LiveData
 * given at construction.
 */
package app.vendor.offer;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.VendorResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class VendorResponseOnNext extends Lambda implements Function1 {

    public final MutableLiveData result;

    public final void invoke(Response<VendorResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Retrofit returns a null body for an unsuccessful HTTP status, so observers then receive
        // null; a null Response is rejected by the check before this.
        this.result.setValue(it.body());
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Response) value);
        return Unit.INSTANCE;
    }

    public VendorResponseOnNext(MutableLiveData result) {
        super(1);
        this.result = result;
    }
}
