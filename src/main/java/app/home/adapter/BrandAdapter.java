/*
 * Shows a list of brands in a RecyclerView, one row per BrandData, each inflated from a
 * data-binding layout. setBrands replaces the list and addBands extends it, and both redraw every
 * row. Each view holder loads the brand's preview image with Glide, shows the brand's name and
 * passes row taps to the click function given to the constructor.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeBrandItemBinding;
import app.doctor.model.Brand;
import app.doctor.model.BrandData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorix.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    /**
     * Called with the tapped row's BrandData wrapper, not the inner Brand; its Unit result is
     * ignored.
     */
    final Function1<BrandData, Unit> onClick;
    private List<BrandData> brands = new ArrayList();

    public final List<BrandData> getBrands() {
        return brands;
    }

    /**
     * Keeps the given list object rather than a copy, so a later addBands appends to that same
     * list.
     */
    public final void setBrands(List<BrandData> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.brands = value;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items but still calls notifyDataSetChanged, so every visible row
     * is rebound, not just the new ones.
     */
    public final void addBands(List<BrandData> newBrands) {
        Intrinsics.checkNotNullParameter(newBrands, "newBrands");
        this.brands.addAll(newBrands);
        notifyDataSetChanged();
    }

    public BrandAdapter(final Function1<? super BrandData, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<BrandData, Unit>) onClick;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row view to its parent itself.
        final ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_brand_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
        return new BrandViewHolder((HomeBrandItemBinding) inflate);
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView only passes positions below getItemCount, which is the size of brands.
        holder.bind(brands.get(position));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public final class BrandViewHolder extends RecyclerView.ViewHolder {
        private final HomeBrandItemBinding binding;

        public final HomeBrandItemBinding getBinding() {
            return binding;
        }

        public BrandViewHolder(final HomeBrandItemBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
            this.binding = itemBinding;
        }

        /**
         * Runs on every bind, including for recycled holders, so the image, title and click
         * listener are all reset to this brand.
         */
        public final void bind(final BrandData brand) {
            Intrinsics.checkNotNullParameter(brand, "brand");
            final Brand data = brand.getBrand();
            Object into;
            // Without a preview image only the placeholder is shown
            if (data.getPreviewImage() == null) {
                final RequestBuilder load = Glide.with(binding.getRoot()).load(R.drawable.placeholder_load_image);
                // The timeout is 20000 milliseconds; both branches end in a RequestBuilder so a
                // single into call below serves either case.
                into = load.timeout(20000);
            } else {
                // The placeholder shows while the path loads and also replaces the image if the
                // load fails or runs past 20000 ms.
                final RequestBuilder error = Glide.with(binding.getRoot()).load(data.getPreviewImage().getPath()).timeout(20000).placeholder(R.drawable.placeholder_load_image).error(R.drawable.placeholder_load_image);
                into = error;
            }
            ((RequestBuilder)into).into(binding.brandImage);
            final TextView brandTitle = binding.brandTitle;
            Intrinsics.checkNotNullExpressionValue(brandTitle, "binding.brandTitle");
            brandTitle.setText((CharSequence)data.getName());
            // The new listener replaces the one set for the holder's previous brand, so a tap
            // reports the brand currently bound.
            binding.getRoot().setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    BrandAdapter.this.onClick.invoke(brand);
                }
            });
        }
    }
}
