/*
 * Forwards a click on a row's "all" view to the adapter's listener, passing the parent category
 * captured at bind time. The listener is read when the click happens, so a null listener makes the
 * click do nothing.
 */
package app.category.adapter;

import android.view.View;

import com.zalnorix.ui.splash.model.Category;

public final class CategoryViewHolderClickListener implements View.OnClickListener {
    public CategoryViewHolderClickListener(CategoryAdapter.CategoryViewHolder view, Category category) {
        viewHolder = view;
        this.category = category;

    }

    @Override
    public final void onClick(View it) {
         CategoryAdapter adapter = viewHolder.adapter;
         CategoryAdapter.CategoryClickListener onCategoryClickListener = adapter.onCategoryClickListener;
        if (null != onCategoryClickListener)
            onCategoryClickListener.onCategoryClick( category);

    }
public final CategoryAdapter.CategoryViewHolder viewHolder;
public final  Category category;

}
