/*
 * Shared error callback for the setVendorProducts request that only logs the throwable; since it
 * keeps no state, the single INSTANCE serves every call.
 */
package app.vendor.offer;

import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VendorResponseErrorLogger extends Lambda implements Function1 {
    public static final VendorResponseErrorLogger INSTANCE = new VendorResponseErrorLogger();

    public final void invoke(Throwable it) {
        Helpers.logThrowable(it, Helpers.errorMessage(it, "it", "splash errorToast: "));
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public VendorResponseErrorLogger() {
        super(1);
    }
}
