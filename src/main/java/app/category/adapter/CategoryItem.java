/*
 * Binds one subcategory into the item_sub_category data-binding layout and reports taps on its
 * root view to the handler given at construction, passing this item's category. Both constructor
 * arguments fail fast on null.
 */
package app.category.adapter;

import android.view.View;

import app.ui.list.binding.DataBindingAdapter;
import com.zalnorix.R;
import com.zalnorix.ui.splash.model.Category;

import app.databinding.SubCategoryItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem extends DataBindingAdapter<SubCategoryItemBinding> {
    private final Category category;
    private final Function1<Category, Unit> clickHandler;

    public CategoryItem(Category category, Function1<? super Category, Unit> clickHandler) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(clickHandler, "clickHandler");
        this.category = category;
        this.clickHandler = (Function1<Category, Unit>) clickHandler;
    }

    @Override
    public void bind(SubCategoryItemBinding viewBinding, int i) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        viewBinding.setData(this.category);
        // A new listener is set on each bind and replaces any listener from an earlier bind of the
        // same view. A reused view therefore reports the category it currently shows, not the one
        // it showed before.
        viewBinding.rootParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryItem.this.getClickHandler().invoke(CategoryItem.this.category);
            }
        });
    }

    public final Function1<Category, Unit> getClickHandler() {
        return this.clickHandler;
    }

    @Override
    public int getLayout() {
        // DataBindingAdapter uses this layout to inflate the row that bind fills.
        return R.layout.item_sub_category;
    }
}
