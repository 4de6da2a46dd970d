/*
 * Forwards a product row tap to the adapter's listener with the product captured at bind time. The
 * listener is read at tap time, so a null listener makes the tap do nothing.
 */
package app.home.adapter;

import android.view.View;

import com.zalnorix.ui.home.model.FeaturedProduct;

public final class ProductViewHolderClickListener implements View.OnClickListener {


    public final ProductAdapter.ProductViewHolder viewHolder;
    public final FeaturedProduct product;


    public ProductViewHolderClickListener(ProductAdapter.ProductViewHolder viewHolder, FeaturedProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductAdapter.OnProductClickListener listener = viewHolder.adapter.onProductClickListener;
        if (listener != null) {
            listener.onProductClick(product);
        }
    }

}
