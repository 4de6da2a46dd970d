/*
 * Maps each notify-me product to the shared saved-product row's name, image and two prices,
 * leaving binding and removal to the base adapter.
 */
package app.catalog.adapter

import com.zalnorix.fragments.favorite.ProductAvailable

/**
 * Rows of the next-shopping (notify me) tab.
 */
class ProductAvailableAdapter : SavedProductAdapter<ProductAvailable>() {

    interface ProductAvailableClickListener : Listener<ProductAvailable>

    override fun row(product: ProductAvailable) =
        Row(product.name, product.imageUrl, product.previous_price, product.current_price)
}
