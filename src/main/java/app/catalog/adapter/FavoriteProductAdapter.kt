/*
 * Maps each favorite to the shared saved-product row's name, image and two prices; the base
 * adapter does everything else.
 */
package app.catalog.adapter

import com.zalnorix.fragments.favorite.ProductFavorite

/**
 * Rows of the favorites tab.
 */
class FavoriteProductAdapter : SavedProductAdapter<ProductFavorite>() {

    interface FavoriteProductClickListener : Listener<ProductFavorite>

    override fun row(product: ProductFavorite) =
        Row(product.name, product.imageUrl, product.previous_price, product.current_price)
}
