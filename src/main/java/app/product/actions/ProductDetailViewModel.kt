/*
 * A ViewModel for a product detail screen that keeps local copies of a product in three lists
 * (available, favorites and cart), loads product details from the API and sends a price request.
 * Each list method first rewrites every offer of the product into the offer box, then adds or
 * removes a list entry and reports the change through the navigator. Nothing is reported until
 * setProductDetailNavigator has been called, because every navigator call is null-safe and is
 * skipped while none is set. Network subscriptions are collected in compositeDisposable and
 * released together in onCleared. The price result goes out only through productForPriceResponse.
 */
package app.product.actions

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.cart.model.CartProductEntityInfo
import app.core.CartBroadcaster
import app.core.logError
import app.db.offer.BaseResponse
import app.db.offer.OfferEntityInfo
import app.preview.model.ProductDetail
import app.util.BoxProvider
import com.google.gson.Gson
import com.zalnorix.fragments.favorite.ProductAvailable
import com.zalnorix.fragments.favorite.ProductFavorite
import com.zalnorix.model.Offer
import com.zalnorix.ui.cart.model.CartProduct
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import retrofit2.Response

class ProductDetailViewModel : ViewModel() {

    /**
     * Holds the fetch and price subscriptions. Once onCleared disposes it, RxJava disposes at once
     * anything added to it later.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Stays null until setProductDetailNavigator runs. Until then, every callback in this class
     * does nothing.
     */
    private var productDetailNavigator: ProductActionView? = null
    /**
     * Gets null on a network error and the raw Response on success, so observers must handle null
     * and check the response themselves.
     */
    val productForPriceResponse = MutableLiveData<Response<BaseResponse>>()

    // Toggles the product in the available list: adds it if absent, removes it otherwise.
    fun addProductToAvailableList(product: ProductDetail)
    {
        val productAvailableQueryBuilder = BoxProvider.INSTANCE.productAvailableBox.get(product.id)
        if (productAvailableQueryBuilder == null) {
            // A null offers list throws NullPointerException here, before anything is stored.
            for (offer in product.offers!!) {

                val newOffer = Offer(
                    offer.id,
                    offer.name,
                    offer.currentPrice,
                    offer.previousPrice,
                    offer.productId,
                    offer.quantity,
                    offer.previewText,
                    description = offer.description,
                    imageUrl = if (offer.previewImage != null) offer.previewImage?.path else null
                )
                val offerQueryBuilder = BoxProvider.INSTANCE.offerBox.get(offer.id)
                // Deletes any stored offer with the same id, then puts the fresh copy, so stored
                // offer data follows the latest detail response.
                if (offerQueryBuilder != null) {
                    BoxProvider.INSTANCE.offerBox.remove(newOffer)
                }
                BoxProvider.INSTANCE.offerBox.put(newOffer)
            }

            val productAvailable = ProductAvailable(
                id = product.id,
                name = product.name,
                previewText = product.previewText,
                imageUrl = product.previewImage?.path,
                previous_price = if (product.offers!!.size > 0) product.offers!!.get(0).previousPrice else -100,
                current_price = if (product.offers!!.size > 0) product.offers!!.get(0).currentPrice else -100,
                quantity = if (product.offers!!.size > 0) product.offers!!.get(0).quantity else 0
            )
            BoxProvider.INSTANCE.productAvailableBox.put(productAvailable)
            // Reports the addition only after the entry has been written.
            productDetailNavigator?.addProductToAvailables()
        } else {
            // Removal is by product id, and the offers written on an earlier add are left in the
            // offer box.
            BoxProvider.INSTANCE.productAvailableBox.remove(product.id)
            productDetailNavigator?.removeProductFromAvailables()
        }
    }

    /**
     * Looks up a cart entry by offerId. If there is none, the method stores the offers, builds a
     * cart entry from the matching offer and broadcasts it. Callers must pass a non-null offerId
     * even though it defaults to null, because the next lines force-unwrap it. If an entry already
     * exists, it is left as it is, unlike the toggles for the available and favorite lists.
     */
    @SuppressLint("DefaultLocale")
    fun addProductToCartBasket(
        product: ProductDetail,
        productId: Long,
        offerId: Long? = null,
        vendorId: String? = null,
        quantity: Long = 1
    ) {
        val cartProductQueryBuilder = BoxProvider.INSTANCE.cartProductBox.query()
        cartProductQueryBuilder.equal(CartProductEntityInfo.id, offerId!!)
        val cartProductQuery = cartProductQueryBuilder.build()

        val existing = cartProductQuery.findFirst()
        // Closes the query right after its single read, so each call builds and releases its own
        // query.
        cartProductQuery.close()
        if (existing == null) {
            for (offer in product.offers!!) {
                val newOffer = Offer(
                    offer.id,
                    offer.name,
                    offer.currentPrice,
                    offer.previousPrice,
                    offer.productId,
                    offer.quantity,
                    offer.previewText,
                    description = offer.description,
                    imageUrl = if (offer.previewImage != null) offer.previewImage?.path else null
                )
                val offerQueryBuilder = BoxProvider.INSTANCE.offerBox.get(offer.id)
                if (offerQueryBuilder != null) {
                    BoxProvider.INSTANCE.offerBox.remove(newOffer)
                }
                BoxProvider.INSTANCE.offerBox.put(newOffer)
            }

            // Reads back the offer just written, matching both the product id and offerId.
            val offerQueryBuilder = BoxProvider.INSTANCE.offerBox.query()
            offerQueryBuilder.equal(OfferEntityInfo.productId, product.id)
            offerQueryBuilder.equal(OfferEntityInfo.id, offerId)
            val offerQuery = offerQueryBuilder.build()
            // Throws if no offer of this product has the id offerId and a productId equal to
            // product.id.
            val currentOffer = offerQuery.findFirst()!!
            offerQuery.close()

            // The cart entry id is the offer id, not the product id. This lets different offers of
            // one product sit in the cart side by side. min_order and max_order fall back to "1"
            // and "20" when the product has no detail property.
            val cartProduct = CartProduct(
                id = offerId,
                product_id = product.id,
                name = product.name,
                imageUrl = product.previewImage?.path,
                previous_price = currentOffer.previousPrice,
                current_price = currentOffer.currentPrice,
                count = quantity,
                min_order = product.ProductDetailProperty?.minOrder ?: "1",
                max_order = product.ProductDetailProperty?.maxOrder ?: "20",
                offerName = vendorId,
                offerImageUrl = currentOffer.imageUrl
            )
            val productAvailableQueryBuilder = BoxProvider.INSTANCE.cartProductBox.get(offerId)
            if (productAvailableQueryBuilder != null) {
                BoxProvider.INSTANCE.cartProductBox.remove(cartProduct)
            }
            // Writes the entry, then notifies the view and CartBroadcaster, in that order.
            BoxProvider.INSTANCE.cartProductBox.put(cartProduct)
            productDetailNavigator?.addProductToCart()

            CartBroadcaster.INSTANCE.send(1, cartProduct)
        } else {
            // Only the view is notified here; the stored cart entry is not changed.
            productDetailNavigator?.removeProductFromCart()
        }
    }

    // Toggles the product in the favorite list: adds it if absent, removes it otherwise.
    fun addProductToFavoriteList(product: ProductDetail)
    {
        val productFavoriteQueryBuilder = BoxProvider.INSTANCE.productFavoriteBox.get(product.id)
        if (productFavoriteQueryBuilder == null) {
            for (offer in product.offers!!) {
                val newOffer = Offer(
                    offer.id,
                    offer.name,
                    offer.currentPrice,
                    offer.previousPrice,
                    offer.productId,
                    offer.quantity,
                    offer.previewText,
                    description = offer.description,
                    imageUrl = if (offer.previewImage != null) offer.previewImage?.path else null
                )
                val offerQueryBuilder = BoxProvider.INSTANCE.offerBox.get(offer.id)
                if (offerQueryBuilder != null) {
                    BoxProvider.INSTANCE.offerBox.remove(newOffer)
                }
                BoxProvider.INSTANCE.offerBox.put(newOffer)
            }

            // Uses the same first-offer fallbacks as the available list.
            val productFavorite = ProductFavorite(
                id = product.id,
                name = product.name,
                previewText = product.previewText,
                imageUrl = product.previewImage?.path,
                previous_price = if (product.offers!!.size > 0) product.offers!!.get(0).previousPrice else -100,
                current_price = if (product.offers!!.size > 0) product.offers!!.get(0).currentPrice else -100,
                quantity = if (product.offers!!.size > 0) product.offers!!.get(0).quantity else 0
            )
            BoxProvider.INSTANCE.productFavoriteBox.put(productFavorite)
            productDetailNavigator?.addProductToFavorites()
        } else {
            // As with the available list, the offers written on add stay in the offer box.
            BoxProvider.INSTANCE.productFavoriteBox.remove(product.id)
            productDetailNavigator?.removeProductFromFavorites()

        }
    }

    /**
     * Shows progress, requests the detail and sends the outcome to the navigator. Error handling
     * only hides progress and logs the error type.
     */
    fun fetchProductDetailApiCall(productId: Long) {
        logError("productId in ProductDetailViewModel: $productId")
        productDetailNavigator?.showProgress()
        // retry(3) resubscribes after each failure, so a source that keeps failing runs four times
        // before onError is called.
        val observable = ApiRepository.getProductDetail(productId).retry(3)
        val disposable = observable.subscribeBy(onError = {
            productDetailNavigator?.hideProgress()
            if (it is HttpException) {
                // Reads the HTTP error body as a string, using an empty string when there is none.
                val errorBody = it.response()?.errorBody()?.string().orEmpty()
                logError(errorBody)
            } else if (it is SocketTimeoutException) {
                logError("SocketTimeoutException")
            } else if (it is IOException) {
                logError("IOException")
            } else {
                logError("onUnknownError")
            }
            logError("fetchProductDetailApiCall onError: ${it.message}")
        }, onSuccess = {
            if (it.isSuccessful) {
                logError("productDetail json: " + Gson().toJson(it.body()!!))
                // Progress is hidden only on this path and in onError. The unsuccessful-response
                // branch calls retry without hiding it.
                productDetailNavigator?.hideProgress()
                val productDetailResponse = it.body()!!
                // Status 1 delivers the first product, and -1 or -2 report that the product is not
                // available. Any other status value does nothing.
                when (productDetailResponse.status) {
                    1 -> {
                        // A null or empty product list throws here; the view is then told the
                        // product is not available.
                        try {
                            productDetailNavigator?.receiveProduct(productDetailResponse.product!![0])
                            Log.i("ProductDetailViewModel","fetchProductDetailApiCall: "+productDetailResponse.product!![0])
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            // If receiveProduct itself throws while the list is non-empty, the
                            // exception is only printed.
                            if (productDetailResponse.product.isNullOrEmpty()) productDetailNavigator?.productNotAvailable()
                        }
                    }
                    -1, -2 -> {
                        try {
                            productDetailNavigator?.productNotAvailable()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }

                }
            } else {
                // Any non-2xx response goes to the view's retry, with nothing logged.
                productDetailNavigator?.retry()
            }
        })
        // Added so that onCleared stops the request if the screen goes away while the request is
        // still running.
        compositeDisposable?.add(disposable)


    }

    override fun onCleared() {
        // Disposing cancels every pending request, so no navigator or LiveData callback runs after
        // the ViewModel is cleared.
        if (compositeDisposable != null) {
            if (!compositeDisposable!!.isDisposed) {
                compositeDisposable!!.dispose()
            }
        }
        super.onCleared()
    }

    /**
     * Shows no progress and makes no navigator calls; the caller learns the outcome only by
     * observing productForPriceResponse.
     */
    fun sendProductForPrice(productId: Int, offerId: Int) {
        val observable = ApiRepository.sendProductForPrice(
            productId = productId,
            offerId = offerId
        )
        // postValue hands the value over to the main thread, so these callbacks may run on any
        // thread.
        val disposable = observable.subscribeBy(

            onError = {
                productForPriceResponse.postValue(null)
            },
            onSuccess = {
                productForPriceResponse.postValue(it)
            }
        )
        compositeDisposable?.add(disposable)
    }

    /**
     * Must be called before the list or fetch methods if the view is to receive their callbacks.
     */
    fun setProductDetailNavigator(productDetailNavigator: ProductActionView) {
        this.productDetailNavigator = productDetailNavigator
    }
}
