/*
 * Lazy initializer for the bestseller row of HomeCategoryAdapter. Its shared INSTANCE builds a new
 * ProductAdapter(false, true) each time invoke runs, and the Lazy calls it once.
 */
package app.category.adapter;

import app.home.adapter.ProductAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BestsellerAdapterFactory extends Lambda<ProductAdapter> implements Function0<ProductAdapter> {
    public static final BestsellerAdapterFactory INSTANCE = new BestsellerAdapterFactory();

    public BestsellerAdapterFactory() {
        super(0);
    }

    @Override
    public final ProductAdapter invoke() {
        return new ProductAdapter(false, true);
    }
}
