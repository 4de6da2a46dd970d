/*
 * Lazy initializer for the brand row of HomeCategoryAdapter. It keeps the adapter that created it
 * and gives the new BrandAdapter a BrandClickForwarder, so brand taps reach that adapter's
 * brandOnClickListener.
 */
package app.category.adapter;

import app.home.adapter.BrandAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BrandAdapterFactory extends Lambda<BrandAdapter> implements Function0<BrandAdapter> {
    public final HomeCategoryAdapter homeCategoryAdapter;

    public BrandAdapterFactory(HomeCategoryAdapter homeCategoryAdapter) {
        super(0);
        this.homeCategoryAdapter = homeCategoryAdapter;
    }

    @Override
    public final BrandAdapter invoke() {
        return new BrandAdapter(new BrandClickForwarder(this));
    }
}
