/*
 * Adds one offer of a product to the local cart store, used here for reordering. It looks up the
 * cart by offer id. Only when nothing is there does it refresh the product's offers in the offer
 * store, read the chosen offer back and save a CartProduct built from it. The result goes to the
 * registered ProductActionsView and, on success, to CartBroadcaster.
 */
package app.orderhistory

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import app.core.CartBroadcaster
import app.db.offer.OfferEntityInfo
import app.cart.model.CartProductEntityInfo
import app.preview.model.ProductDetail
import app.util.BoxProvider
import com.zalnorix.model.Offer
import com.zalnorix.ui.cart.model.CartProduct
import io.reactivex.disposables.CompositeDisposable

class OrderHistoryViewModel : ViewModel() {
    var orderHistoryNavigator: ProductActionsView? = null

    private var compositeDisposable: CompositeDisposable? = null

    public override fun onCleared() {
        if (compositeDisposable != null)
            if (!compositeDisposable!!.isDisposed)
                compositeDisposable?.dispose()
        super.onCleared()
    }

    @SuppressLint("DefaultLocale")
    fun addProductToCartBasket(
        product: ProductDetail,
        productId: Long,
        offerId: Long? = null,
        offerName: String? = null,
        minBasket: Long = 1
    ) {
        // offerId must not be null because cart entries are looked up by it; each query is closed
        // right after findFirst.
        val query = BoxProvider.INSTANCE.cartProductBox.query()
            .equal(CartProductEntityInfo.id, offerId!!).build()
        val existing = query.findFirst()
        query.close()
        if (existing == null) {
            // Store a fresh copy of every offer of the product
            product.offers!!.forEach {
                val offer = Offer(
                    it.id,
                    it.name,
                    it.currentPrice,
                    it.previousPrice,
                    it.productId,
                    it.quantity,
                    it.previewText,
                    description = it.description,
                    imageUrl = it.previewImage?.path
                )
                if (BoxProvider.INSTANCE.offerBox.get(it.id) != null)
                    BoxProvider.INSTANCE.offerBox.remove(offer)

                BoxProvider.INSTANCE.offerBox.put(offer)


            }
            // Both the product id and the offer id must match; if no stored offer does, the
            // non-null assertion below throws.
            val query1 = BoxProvider.INSTANCE.offerBox.query()
                .equal(OfferEntityInfo.productId, product.id)
                .equal(OfferEntityInfo.id, offerId).build()
            val offer = query1.findFirst()
            query1.close()


            // minBasket becomes the cart amount; missing order limits fall back to "1" and "20".
            val productToAddToCart =
                CartProduct(
                    offerId,
                    product.id,
                    product.name,
                    product.previewImage?.path,
                    offer!!.previousPrice,
                    offer.currentPrice,
                    minBasket,
                    product.ProductDetailProperty?.minOrder ?: "1",
                    product.ProductDetailProperty?.maxOrder ?: "20",
                    offerName,
                    offer.imageUrl
                )
            if (BoxProvider.INSTANCE.cartProductBox.get(offerId) != null) {
                BoxProvider.INSTANCE.cartProductBox.remove(productToAddToCart)
            }
            BoxProvider.INSTANCE.cartProductBox.put(productToAddToCart)

            orderHistoryNavigator?.addProductToCart()
            CartBroadcaster.INSTANCE.send(1, productToAddToCart)
        } else {
            orderHistoryNavigator?.removeProductFromCart()
        }


    }
}
