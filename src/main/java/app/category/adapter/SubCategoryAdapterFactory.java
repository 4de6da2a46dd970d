/*
 * Lazy initializer for the subcategory grid of HomeCategoryAdapter. It holds the category click
 * listener, which that adapter's constructor does not store, and builds a CategoryAdapter from
 * that listener and the argument 1.
 */
package app.category.adapter;

import app.home.adapter2.CategoryAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubCategoryAdapterFactory extends Lambda<CategoryAdapter> implements Function0<CategoryAdapter> {
    public final CategoryAdapter.OnCategoryClickListener onCategoryClickListener;

    public SubCategoryAdapterFactory(CategoryAdapter.OnCategoryClickListener onCategoryClickListener) {
        super(0);
        this.onCategoryClickListener = onCategoryClickListener;
    }

    @Override
    public final CategoryAdapter invoke() {
        return new CategoryAdapter(this.onCategoryClickListener, 1);
    }
}
