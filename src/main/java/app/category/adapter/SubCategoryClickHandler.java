/*
 * Kotlin one-argument function used as the click callback for sub-category items. The untyped
 * invoke casts its argument to Category, calls the typed invoke and returns Unit. The typed invoke
 * sends the clicked sub-category to the adapter's listener, reached through the holder, and does
 * nothing when no listener is set.
 */
package app.category.adapter;

import com.zalnorix.ui.splash.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubCategoryClickHandler extends Lambda implements Function1 {
    @Override
    public Object invoke(Object item) {
        this.invoke((Category)item);
        return Unit.INSTANCE;
    }

    public final void invoke(Category categoryItem) {
        Intrinsics.checkNotNullParameter(categoryItem, "categoryItem");
        CategoryAdapter adapter=this.viewHolder.adapter;
     CategoryAdapter. CategoryClickListener onCategoryClickListener = adapter.onCategoryClickListener;
        if (null != onCategoryClickListener)
       onCategoryClickListener.onCategoryClick(categoryItem);
    }

     public SubCategoryClickHandler(  CategoryAdapter.CategoryViewHolder  categoryViewHolder) {

        // Declares an arity of one to Kotlin's Lambda base.
        super(1);
        this.viewHolder = categoryViewHolder;
    }

    public final  CategoryAdapter.CategoryViewHolder viewHolder;

}
