/*
 * Error callback for the vendor products request: it logs the throwable and sets null on the
 * LiveData given at construction, so observers still get a value when the request fails.
 */
package app.vendor.offer;

import androidx.lifecycle.MutableLiveData;

import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VendorProductsOnError extends Lambda implements Function1 {

    public final void invoke(Throwable it) {
        Helpers.logThrowable(it, Helpers.errorMessage(it, "it", "splash errorToast: "));
        result.setValue(null);
    }

    public final MutableLiveData result;

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public VendorProductsOnError(MutableLiveData result) {
        super(1);
        this.result = result;
    }
}
