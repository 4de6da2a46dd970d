/*
 * Binds a list of products to image-only rows in a RecyclerView and turns a tap into a
 * FeaturedProduct that is passed to a listener. The listener type is the nested
 * OnProductClickListener of the ProductAdapter in app.home.adapter. It is written fully qualified
 * because that class has the same simple name as this one. The list is stored as given and no
 * method here sends change notices, so callers that change it must notify the adapter themselves.
 */
package app.catalog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zalnorix.R;
import com.zalnorix.ui.home.model.FeaturedProduct;

import app.db.offer.PreviewImage;
import app.search.model.Product;
import app.support.util.Helpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductAdapterViewHolder> {
    private final app.home.adapter.ProductAdapter.OnProductClickListener onProductClickListener;
    private final List<Product> productList;

    public ProductAdapter(List<Product> list, app.home.adapter.ProductAdapter.OnProductClickListener onProductClickListener) {
        Intrinsics.checkNotNullParameter(list, "productList");
        Intrinsics.checkNotNullParameter(onProductClickListener, "onProductClickListener");
        this.productList = list;
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * Read by the row click handler each time a row is tapped.
     */
    public final app.home.adapter.ProductAdapter.OnProductClickListener getOnProductClickListener() {
        return this.onProductClickListener;
    }

    public final List<Product> getProductList() {
        return this.productList;
    }

    @Override
    public ProductAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflateView = Helpers.inflateView(viewGroup, R.layout.item_category_layout, viewGroup, false, "LayoutInflater.from(pare…ry_layout, parent, false)");
        return new ProductAdapterViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(ProductAdapterViewHolder productAdapterViewHolder, int i) {
        Intrinsics.checkNotNullParameter(productAdapterViewHolder, "holder");
        Product product = this.productList.get(i);
        // Glide.with(view) ties the request to the lifecycle of the screen that hosts the view. A
        // product without a preview image loads a null path, and the 20000 ms timeout limits how
        // long the fetch may take.
        RequestManager with = Glide.with(productAdapterViewHolder.getImg_product());
        PreviewImage previewImage = product.getPreviewImage();
        ((RequestBuilder) with.load(previewImage != null ? previewImage.getPath() : null).timeout(20000)).into(productAdapterViewHolder.getImg_product());
        // The listener is replaced on every bind and captures this bind's product, so a recycled
        // row reports the product it now shows.
        productAdapterViewHolder.getMainLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                app.home.adapter.ProductAdapter.OnProductClickListener listener = ProductAdapter.this.getOnProductClickListener();
                // The click listener expects a featured product, so one is built from this product
                PreviewImage image = product.getPreviewImage();
                // The path is taken from the same preview image, or is null when there is none.
                FeaturedProduct featuredProduct = new FeaturedProduct(product.getId(), product.getName(), product.getCategoryId(),
                        product.getPreviewImage(), product.getOffers(),
                        image != null ? image.getPath() : null, 1);
                listener.onProductClick(featuredProduct);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.productList.size();
    }

    /**
     * Looks up the image and the clickable layout once per inflated row, so binding does not
     * search the view tree again.
     */
    public final class ProductAdapterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_product;
        private final ConstraintLayout mainLayout;

        public ProductAdapterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.img_product = (ImageView) view.findViewById(R.id.img_product);
            this.mainLayout = (ConstraintLayout) view.findViewById(R.id.mainLayout);
        }

        public final ImageView getImg_product() {
            return this.img_product;
        }

        public final ConstraintLayout getMainLayout() {
            return this.mainLayout;
        }
    }
}
