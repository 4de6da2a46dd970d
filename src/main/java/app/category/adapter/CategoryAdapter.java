/*
 * Shows parent categories in a RecyclerView, where each row has the parent's name, a nested list
 * of its sub-categories and an "all" view. Each bind fetches the sub-categories with an ObjectBox
 * query, matching their parentId against the parent's code. Clicks on the "all" view and on
 * sub-category items both reach the adapter's single CategoryClickListener, through
 * CategoryViewHolderClickListener and SubCategoryClickHandler. New data only arrives through
 * addCategories, which appends it and notifies the inserted range.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.Category;

import app.support.util.Helpers;
import app.ui.list.AdapterItem;
import app.ui.list.ItemAdapter;
import app.splash.db.CategoryEntityInfo;
import app.util.BoxProvider;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Backing list that only grows through addCategories. Bind positions index straight into it.
     */
    private List<Category> categories;
    /**
     * Package-private so both click handler classes can read it when a click happens. They skip
     * the call if it is null.
     */
    CategoryClickListener onCategoryClickListener;

    public CategoryAdapter(CategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
        this.categories = new ArrayList<>();
    }
     /**
      * The start index must be read before addAll. With 3 items present and 2 added, start is 3
      * and the notification covers positions 3 and 4. An empty argument notifies a range of zero
      * items.
      */
     public final void addCategories(List<Category> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        int start = this.categories.size();
        this.categories.addAll(categories);
        this.notifyItemRangeInserted(start, categories.size());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
          holder.bind(categories.get(position));

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               Intrinsics.checkNotNullParameter(parent, "parent");
        View v = Helpers.inflateView(parent, R.layout.item_new_category, parent, false, "LayoutInflater.from(pare\u2026_category, parent, false)");

        CategoryViewHolder viewHolder = new CategoryViewHolder(v);

        return viewHolder;

    }

    public interface CategoryClickListener {
        void onCategoryClick( Category category);
    }

    /**
     * Non-static, so every holder reaches its enclosing adapter and through it the current
     * listener.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by the click handlers for the current listener.
        final CategoryAdapter adapter = CategoryAdapter.this;
        /**
         * One nested adapter per holder, reused each time the holder is rebound to another parent.
         */
        private final ItemAdapter<AdapterItem> subCatRecyclerAdapter = new ItemAdapter<>();
        private RecyclerView subCatRecycler;
        private AppCompatTextView categoryName;
        private AppCompatTextView tvAll;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // View lookups happen once per holder here, so bind only sets content.
            View view = itemView.findViewById(R.id.rv_sub_categories);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.rv_sub_categories)");
            this.subCatRecycler = (RecyclerView) view;
            view = itemView.findViewById(R.id.tv_parent_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_parent_name)");
            this.categoryName = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.tv_all);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_all)");
            this.tvAll = (AppCompatTextView) view;
        }

        private final void initSubCatRecycler(List<Category> subCategories) {
            // Capacity is taken from the collection's size, and 10 is only the fallback for
            // non-collections.
            List categoryItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(subCategories, 10));

            Iterator iterator = subCategories.iterator();

            // Wrap each sub-category in a list item that reports clicks to the adapter's listener.
            while(iterator.hasNext()) {
                Category category = (Category)iterator.next();
                CategoryItem categoryItem = new CategoryItem(category, new SubCategoryClickHandler(this));
                categoryItems.add(categoryItem);
            }

            // Clearing first stops a recycled holder from keeping the previous parent's
            // sub-categories.
            subCatRecyclerAdapter.clear();
            subCatRecyclerAdapter.addAll(categoryItems);
            subCatRecycler.setAdapter(subCatRecyclerAdapter);
        }

        public final void bind(Category category) {
            Intrinsics.checkNotNullParameter(category, "category");
            // The query runs synchronously on every bind, on whatever thread binds the row.
            QueryBuilder<Category> builder = BoxProvider.INSTANCE.getCategoryBox().query();
            Intrinsics.checkExpressionValueIsNotNull(builder, "builder");

            // Sub-categories are rows whose parentId equals this category's code. A parent with
            // none gets an empty nested list.
            builder.equal(CategoryEntityInfo.parentId, category.getCode());

            Query<Category> query = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(query, "builder.build()");
            List<Category> subCategory = query.find();
            Intrinsics.checkNotNullExpressionValue(subCategory, "DBUtil.getCategoryBox()\n\u2026                  .find()");
            this.initSubCatRecycler(subCategory);
            this.categoryName.setText(category.getName());

            // A fresh listener per bind captures the category now shown, so a recycled row reports
            // its current parent rather than an earlier one.
            this.tvAll.setOnClickListener( new CategoryViewHolderClickListener(this, category));
        }
    }

}
