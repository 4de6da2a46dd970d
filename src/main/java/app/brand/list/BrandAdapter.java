/*
 * Shows brand entries in a RecyclerView, one row per BrandData, each built from the
 * item_brand_layout data-binding layout. The adapter owns the list that getItemCount and
 * onBindViewHolder read. addBands and setBrands change that list and then redraw every row.
 * BrandViewHolder.bind loads the brand's preview image with Glide and sets the title. It also
 * passes a tap on the row, with the tapped BrandData, to the function given to the constructor.
 */
package app.brand.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorix.R;

import app.databinding.ItemBrandLayoutBinding;
import app.doctor.model.Brand;
import app.doctor.model.BrandData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    /**
     * Called with the tapped item. The cast stores it as a Function1 of exactly BrandData, and it
     * is still only given values of a type it accepts.
     */
    final Function1<BrandData, Unit> onClick;
    /**
     * Starts as an empty ArrayList. After setBrands it is the caller's own list object, so a later
     * addBands needs that list to support addAll.
     */
    private List<BrandData> brands;

    public BrandAdapter(Function1<? super BrandData, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<BrandData, Unit>) onClick;
        brands = new ArrayList<BrandData>();
    }

    /**
     * Appends at the end and redraws all rows rather than only the inserted range. An empty
     * argument still triggers the full refresh.
     */
    public final void addBands(List<BrandData> newBrands) {
        Intrinsics.checkNotNullParameter(newBrands, "newBrands");
        brands.addAll(newBrands);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it are not shown until some notify
     * call runs.
     */
    public final List<BrandData> getBrands() {
        return brands;
    }

    public final void setBrands(List<BrandData> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        brands = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from RecyclerView and lies between 0 and getItemCount minus one.
        holder.bind(brands.get(position));
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView adds the row view itself. parent is passed
        // only so the row gets matching layout parameters.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_brand_layout, parent, false
        );

        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026          false\n        )");

        // The cast holds because the binding was inflated from item_brand_layout, whose generated
        // binding class is ItemBrandLayoutBinding.
        ItemBrandLayoutBinding itemBinding = (ItemBrandLayoutBinding) binding;

        return new BrandViewHolder(itemBinding);
    }

    public final class BrandViewHolder extends RecyclerView.ViewHolder {
        private final ItemBrandLayoutBinding binding;

        public BrandViewHolder(ItemBrandLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
            this.binding = itemBinding;
        }

        public final void bind(BrandData brand) {
            Intrinsics.checkNotNullParameter(brand, "brand");

            Brand brand_data = brand.getBrand();
            // Without a preview image the placeholder itself is shown
            RequestBuilder<Drawable> with;
            if (brand_data.getPreviewImage() == null) {
                // The timeout value of 20000 is in milliseconds, so a load is given 20 seconds.
                with = Glide.with(binding.getRoot()).load(R.drawable.placeholder_load_image).timeout(20000);
            } else {
                with = Glide.with(binding.getRoot()).load(brand_data.getPreviewImage().getPath()).timeout(20000);
                // The same drawable serves as placeholder while the path loads and as the error
                // image if the load fails.
                with = with.placeholder(R.drawable.placeholder_load_image);
                with = with.error(R.drawable.placeholder_load_image);
            }
            with.into(binding.brandImage);

            TextView brandTitle = binding.brandTitle;
            Intrinsics.checkNotNullExpressionValue(brandTitle, "binding.brandTitle");
            brandTitle.setText(brand_data.getName());

            // A new listener is set on every bind and captures this brand. A recycled holder
            // therefore reports the item it shows now, not the one it showed before.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BrandAdapter.this.onClick.invoke(brand);
                }
            });
        }

        public final ItemBrandLayoutBinding getBinding() {
            return this.binding;
        }
    }
}
