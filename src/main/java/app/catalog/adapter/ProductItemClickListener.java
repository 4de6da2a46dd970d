/*
 * Passes a tap on a product list row to the ProductListAdapter's click listener, together with the
 * product bound to that row.
 */
package app.catalog.adapter;

import android.view.View;

import app.search.model.Product;

public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductListAdapter.ProductListViewHolder holder;
    public final ProductListAdapter adapter;
    public final Product product;

    public ProductItemClickListener(ProductListAdapter.ProductListViewHolder productListViewHolder, ProductListAdapter productListAdapter, Product product) {
        this.holder = productListViewHolder;
        this.adapter = productListAdapter;
        this.product = product;
    }

    public final void onClick(View view) {
        ProductListAdapter.OnProductClickListener onProductClickListener;
        // The listener is read from the adapter at click time, so one set after binding still
        // applies; with none set, the tap is ignored.
        if (this.adapter.onProductClickListener != null && (onProductClickListener = this.adapter.onProductClickListener) != null) {
            onProductClickListener.onProductClick(this.product);
        }
    }
}
