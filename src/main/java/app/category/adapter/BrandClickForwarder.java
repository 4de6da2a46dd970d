/*
 * Relays a tap from BrandAdapter to the brandOnClickListener of the HomeCategoryAdapter, reaching
 * it through the factory that built this forwarder. The untyped invoke casts its argument to
 * BrandData and returns Unit as Function1 requires. A null brand is rejected before anything is
 * forwarded.
 */
package app.category.adapter;

import app.doctor.model.BrandData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrandClickForwarder extends Lambda implements Function1 {
    public final BrandAdapterFactory brandAdapterFactory;

    public BrandClickForwarder(BrandAdapterFactory brandAdapterFactory) {
        super(1);
        this.brandAdapterFactory = brandAdapterFactory;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((BrandData) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(BrandData brandData) {
        Intrinsics.checkNotNullParameter(brandData, "it");
        this.brandAdapterFactory.homeCategoryAdapter.brandOnClickListener.onBrandClick(brandData);
    }
}
