package app.core;

import com.facebook.common.internal.Supplier;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the result of the wrapped function on each call.
 */
public final class ProviderAdapter implements Supplier {

    private final Function0 function;

    public ProviderAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final Object get() {
        // The function runs again on every call, and no result is kept.
        return this.function.invoke();
    }
}
