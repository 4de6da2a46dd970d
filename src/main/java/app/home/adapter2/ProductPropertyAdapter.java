/*
 * Lists name/value property rows for one property group. addProperty appends an item and notifies
 * its insertion, and each holder fills two text views on bind. A holder collapses itself when the
 * value is an empty string.
 */
package app.home.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import app.product.model.ProductProperties;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProductPropertyAdapter extends RecyclerView.Adapter<ProductPropertyAdapter.ProductPropertyViewHolder> {
    /**
     * The adapter owns this list. It starts empty and only grows through addProperty, since
     * nothing here removes or replaces items.
     */
    private List<ProductProperties> properties = new ArrayList<>();

    public final  void addProperty(@NotNull ProductProperties productProperties) {
        Intrinsics.checkNotNullParameter(productProperties, "productProperties");
        this.properties.add(productProperties);
        // The item is inserted at the index equal to the new size minus one. For example, the
        // first item added is reported at position 0.
        this.notifyItemInserted(properties.size() - 1);
    }


    @Override
    public int getItemCount() {
        return properties.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ProductPropertyAdapter.ProductPropertyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(properties.get(position));
    }

    @NotNull
    @Override
    public ProductPropertyAdapter.ProductPropertyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated rows must contain R.id.tv_pName and R.id.tv_pValue. Otherwise the holder
        // constructor fails its null checks.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_properties_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…rties_row, parent, false)");

        return new ProductPropertyViewHolder(view);
    }


    public final class ProductPropertyViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final AppCompatTextView pName;
        @NotNull
        private final AppCompatTextView pValue;

        public ProductPropertyViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View view = itemView.findViewById(R.id.tv_pName);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_pName)");
            this.pName = (AppCompatTextView) view;

            view = itemView.findViewById(R.id.tv_pValue);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_pValue)");
            this.pValue = (AppCompatTextView) view;

        }

        public final void bind(@NotNull ProductProperties productProperties) {
            Intrinsics.checkNotNullParameter(productProperties, "productProperties");
            // Rows without a value are hidden
            if (Intrinsics.areEqual(productProperties.getP_value(), "")) {
                View hiddenView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(hiddenView, "itemView");
                // Both branches set visibility because holders are recycled, and a row hidden for
                // an empty value must be made visible again when it shows a filled one. A null
                // value is not equal to "", so it stays visible.
                hiddenView.setVisibility(View.GONE);
            } else {
                View shownView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(shownView, "itemView");
                shownView.setVisibility(View.VISIBLE);
            }
            // The texts are set even on hidden rows, so a hidden holder still carries the current
            // item's data.
            this.pName.setText(productProperties.getP_name());
            this.pValue.setText(productProperties.getP_value());
        }

    }
}
