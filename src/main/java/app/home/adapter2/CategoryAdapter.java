/*
 * Shows a growing list of categories in a RecyclerView and reports row clicks to an optional
 * listener. Categories only arrive through addCategories, which appends them one at a time and
 * notifies an insert for each. Every row uses the same layout, chosen once in the constructor by
 * whitchLayout. Each view holder writes the category name and sets a click listener when it is
 * bound.
 */
package app.home.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.Category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private List<Category> categories;
    /**
     * Selects the row layout for the whole adapter: LAYOUT_SUB_CATEGORY (0) or
     * LAYOUT_MAIN_CATEGORY (1). It is read in onCreateViewHolder, not in the constructor.
     */
    private int whitchLayout;


    public static final int LAYOUT_SUB_CATEGORY = 0;

    public static final int LAYOUT_MAIN_CATEGORY = 1;
    OnCategoryClickListener onCategoryClickListener;

    public static final CategoryAdapterCompanion Companion = new CategoryAdapterCompanion((DefaultConstructorMarker) null);

    private final void addCategory(Category category) {
        this.categories.add(category);
        // After the add, the new item sits at size - 1. For example, a list of 3 grows to 4 and
        // position 3 is reported as inserted.
        this.notifyItemInserted(categories.size() - 1);
    }

    /**
     * Appends in input order with a separate insert notification per item. Duplicates are added
     * again, and an empty list changes nothing.
     */
    public final void addCategories(@NotNull List<Category> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        Iterator iterator = categories.iterator();

        while (iterator.hasNext()) {
            Category element = (Category) iterator.next();
            this.addCategory(element);
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryAdapter.CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");


        holder.bind(categories.get(position));

    }

    @NotNull
    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        CategoryViewHolder viewHolder;
        // The layout depends only on whitchLayout, never on viewType. The two known values inflate
        // the chip row or the main category row, and R.id.category_name must exist in either one.
        switch (whitchLayout) {
            case LAYOUT_SUB_CATEGORY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_chip_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…_chip_row, parent, false)");
                viewHolder = this.new CategoryViewHolder(view);
                break;
            case LAYOUT_MAIN_CATEGORY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_category_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…egory_row, parent, false)");
                viewHolder = this.new CategoryViewHolder(view);
                break;
            default:
                // Any other whitchLayout value is only caught here, when the first row is created,
                // not when the adapter is built.
                throw sneakyThrow(new Exception("incorrect whitchLayout in SubCategoryListAdapter"));
        }

        return viewHolder;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as an unchecked type at the call site, the checked Exception
        // escapes without a throws clause. The declared return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }


    public interface OnCategoryClickListener {
        void onCategoryClick(@NotNull Category category);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView categoryName;

        public CategoryViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View view = itemView.findViewById(R.id.category_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.category_name)");
            this.categoryName = (AppCompatTextView) view;

        }

        public final void bind(@NotNull Category category) {
            Intrinsics.checkNotNullParameter(category, "category");

            this.categoryName.setText(category.getName());
            // A new listener is set on every bind, which replaces the one from the holder's
            // earlier item, so a recycled row reports the category it now shows.
            this.itemView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The adapter's field is read at click time, not at bind time. A null listener
                    // means clicks are ignored, and a listener assigned later takes effect without
                    // rebinding.
                    CategoryAdapter.OnCategoryClickListener listener = CategoryAdapter.this.onCategoryClickListener;
                    if (listener != null) {
                        listener.onCategoryClick(category);
                    }
                }
            }));

        }

    }

    public static final class CategoryAdapterCompanion {
        private CategoryAdapterCompanion() {
        }

        public CategoryAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public CategoryAdapter(OnCategoryClickListener onCategoryClickListener, int whitchLayout) {
        this.onCategoryClickListener = onCategoryClickListener;
        this.whitchLayout = whitchLayout;
        // The list starts empty and is filled only through addCategories. The listener is stored
        // without a null check.
        this.categories = (List) (new ArrayList());
    }

}
