/*
 * Shows product property groups, each as a heading followed by a nested list of its properties.
 * The group list is given once in the constructor. Binding a group builds a fresh
 * ProductPropertyAdapter, fills it with only the properties that have a non-empty value, and
 * attaches it to the row's inner RecyclerView.
 */
package app.home.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import app.product.model.ProductProperties;
import app.product.model.ProductProperty;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProductPropertyGroupAdapter extends RecyclerView.Adapter<ProductPropertyGroupAdapter.ProductPropertyGroupViewHolder>{
    @NotNull
    private List<ProductProperty> properties;



    public ProductPropertyGroupAdapter(@NotNull List<ProductProperty> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // The caller's list is kept by reference, and nothing here notifies the RecyclerView of
        // changes. Later edits to that list are shown only after the caller notifies the adapter.
        this.properties = properties;
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ProductPropertyGroupAdapter.ProductPropertyGroupViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(properties.get(position));
    }

    @NotNull
    @Override
    public ProductPropertyGroupAdapter.ProductPropertyGroupViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row layout must hold R.id.tv_PropertyGroupName and R.id.rv_PropertyGroups.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_property_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…perty_row, parent, false)");

        return new ProductPropertyGroupViewHolder(view);
    }


    public final class ProductPropertyGroupViewHolder extends RecyclerView.ViewHolder{
        private final AppCompatTextView tv_groupName;
        private final RecyclerView rv_properties;

        public ProductPropertyGroupViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View view = itemView.findViewById(R.id.tv_PropertyGroupName);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_PropertyGroupName)");
            this.tv_groupName = (AppCompatTextView) view;

            view = itemView.findViewById(R.id.rv_PropertyGroups);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.rv_PropertyGroups)");
            this.rv_properties = (RecyclerView) view;

        }

        public final void bind(@NotNull ProductProperty productProperty) {
            Intrinsics.checkNotNullParameter(productProperty, "productProperty");
            this.tv_groupName.setText(productProperty.getGroup_name());
            // A new inner adapter is built on every bind, so a recycled holder never shows the
            // rows of the group it displayed before.
            ProductPropertyAdapter adapter = new ProductPropertyAdapter();
            Iterator iterator = productProperty.getProperties().iterator();

            // Only properties with a value are shown
            while(iterator.hasNext()) {
                ProductProperties element = (ProductProperties)iterator.next();
                // Empty values are dropped here, so the inner adapter's own hiding branch normally
                // only matters for other callers. A null value is not equal to "" and passes
                // through.
                if (!Intrinsics.areEqual(element.getP_value(), "")) {
                    adapter.addProperty(element);
                }
            }

            RecyclerView recyclerView = this.rv_properties;
            // Fixed size and disabled nested scrolling make the inner list lay out as part of the
            // outer row and leave scrolling to the outer list.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }

    }
}
