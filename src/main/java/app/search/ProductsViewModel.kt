/*
 * Requests product lists from ApiRepository and delivers them in two ways. The featured,
 * best-seller, special-offer, installments and offer methods each create a new MutableLiveData,
 * subscribe to a request and return that LiveData, which only gets a value when the response
 * succeeds with status 1. getProductsApiCall instead drives the attached ProductListView, passing
 * it indicator changes, products, an empty state or errors. Every subscription joins one
 * CompositeDisposable that onCleared disposes, and until setProductsNavigator runs, navigator
 * callbacks are skipped.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.core.getString
import app.doctor.model.FeaturedProductsResponse
import com.zalnorix.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * ViewModel بيجيب قوائم المنتجات من الـ API وبيحطها في MutableLiveData،
 * وبيبلّغ الـ Navigator بحالة التحميل (progress / footer) وبالأخطاء.
 */
class ProductsViewModel : ViewModel() {
    /**
     * Collects every request subscription so onCleared can cancel those still pending; once
     * disposed, anything later added to it is disposed at once.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Null until setProductsNavigator runs; every call on it uses ?., so results arriving before
     * that reach no view.
     */
    private var productsNavigator: ProductListView? = null

    /**
     * Each of these fields is reassigned on every call to its method, so an observer of a LiveData
     * returned earlier never sees later results.
     */
    private lateinit var productLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var bestSellerProductLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var specialOffersProductLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var installmentsSellerProductLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var offerSellerProductLiveData: MutableLiveData<FeaturedProductsResponse>

    fun getFeaturedProducts(page: Int, categoryId: Int? = null): MutableLiveData<FeaturedProductsResponse> {
        productLiveData = MutableLiveData()
        // Passes 20 as the third argument, where the fixed lists below pass 15. A response that is
        // unsuccessful or has a status other than 1 leaves the LiveData empty and tells the
        // navigator nothing; only a thrown error reaches onError, which hides both indicators
        // although this method shows neither.
        compositeDisposable?.add(ApiRepository.getFeaturedProductList(page,categoryId,20).subscribeBy(
            onSuccess = {
                if (it.isSuccessful && it.body()?.status == 1) {
                    // LiveData.value may only be set on the main thread, so this relies on the
                    // Single delivering its result there.
                    productLiveData.value = it.body()
                }
            },
            onError = {
                productsNavigator?.onError(it)
                productsNavigator?.hideProgress()
                productsNavigator?.hideFooter()

            }
        ))
        return productLiveData
    }

    fun getBestSellerProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        bestSellerProductLiveData = MutableLiveData()

        // Fixed arguments 1, 0 and 15; special offers passes 2, 0 and 15 to the same call, and the
        // installments and offer methods pass 2 and 1 to getOfferProductList.
        val bestSellerProductsSingle = ApiRepository.getFeaturedProductList(1,0,15)

        val bestSellerProductsDisposable = bestSellerProductsSingle.subscribeBy(
            onSuccess = {
                if (it.isSuccessful && it.body()?.status == 1) {
                    bestSellerProductLiveData.value = it.body()
                }
            },
            onError = {
                productsNavigator?.onError(it)
                productsNavigator?.hideProgress()
                productsNavigator?.hideFooter()
            }
        )

        compositeDisposable?.add(bestSellerProductsDisposable)

        return bestSellerProductLiveData
    }

    fun getSpecialOffersProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        specialOffersProductLiveData = MutableLiveData()

        val specialOffersProductsSingle = ApiRepository.getFeaturedProductList(2,0,15)

        val specialOffersProductsDisposable = specialOffersProductsSingle.subscribeBy(
            onSuccess = {
                if (it.isSuccessful && it.body()?.status == 1) {
                    specialOffersProductLiveData.value = it.body()
                }
            },
            onError = {
                productsNavigator?.onError(it)
                productsNavigator?.hideProgress()
                productsNavigator?.hideFooter()
            }
        )

        compositeDisposable?.add(specialOffersProductsDisposable)

        return specialOffersProductLiveData
    }

    fun getInstallmentsSellerProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        installmentsSellerProductLiveData = MutableLiveData()

        val installmentsSellerProductsSingle = ApiRepository.getOfferProductList(2,0,15)

        val installmentsSellerProductsDisposable = installmentsSellerProductsSingle.subscribeBy(
            onSuccess = {
                if (it.isSuccessful && it.body()?.status == 1) {
                    installmentsSellerProductLiveData.value = it.body()
                }
            },
            onError = {
                productsNavigator?.onError(it)
                productsNavigator?.hideProgress()
                productsNavigator?.hideFooter()
            }
        )

        compositeDisposable?.add(installmentsSellerProductsDisposable)

        return installmentsSellerProductLiveData
    }

    fun getOfferSellerProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        offerSellerProductLiveData = MutableLiveData()

        val offerSellerProductsSingle = ApiRepository.getOfferProductList(1,0,15)

        val offerSellerProductsDisposable = offerSellerProductsSingle.subscribeBy(
            onSuccess = {
                if (it.isSuccessful && it.body()?.status == 1) {
                    offerSellerProductLiveData.value = it.body()
                }
            },
            onError = {
                productsNavigator?.onError(it)
                productsNavigator?.hideProgress()
                productsNavigator?.hideFooter()
            }
        )

        compositeDisposable?.add(offerSellerProductsDisposable)

        return offerSellerProductLiveData
    }

    /**
     * Offset 0 is treated as the first page and uses the progress indicator; any other offset uses
     * the footer. Each callback checks the same captured offset, so it hides the indicator this
     * request showed.
     */
    fun getProductsApiCall(
        offset: Int,
        categoryId: Long? = null,
        keyword: String? = null,
        sort: String? = null
    ) {
        if (offset == 0) {
            productsNavigator?.showProgress()
        } else {
            productsNavigator?.showFooter()
        }

        val productsListSingle = ApiRepository.getProductList(
            offset,
            categoryId = categoryId,
            keyword = keyword,
            sort = sort
        )

        val productsListDisposable = productsListSingle.subscribeBy(
            onSuccess = {
                if (it.isSuccessful) {
                    if (offset == 0) {
                        productsNavigator?.hideProgress()
                    } else {
                        productsNavigator?.hideFooter()
                    }

                    // A successful response is assumed to carry a body, since !! throws on null.
                    val productsListResponse = it.body()!!

                    if (productsListResponse.status == 1) {
                        // Example: offset 0 with no products calls emptyProducts and leaves the
                        // offset as is, whereas offset 3 with no products calls loadMoreProducts
                        // with an empty list and still calls increaseOffset.
                        if (productsListResponse.products.size == 0 && offset == 0) {
                            productsNavigator?.emptyProducts()
                        } else {
                            if (offset == 0) {
                                productsNavigator?.receiveProducts(productsListResponse.products)
                            } else {
                                productsNavigator?.loadMoreProducts(productsListResponse.products)
                            }

                            // Reached only after products were handed over, never on an error or a
                            // first-page empty result.
                            productsNavigator?.increaseOffset()
                        }
                    } else {
                        // A status other than 1 is reported as an error carrying the
                        // network_error text.
                        productsNavigator?.onError(IllegalStateException(getString(R.string.network_error)))
                    }
                } else {
                    // An HTTP failure hides the indicator before reporting, like the status path
                    // above.
                    if (offset == 0) {
                        productsNavigator?.hideProgress()
                    } else {
                        productsNavigator?.hideFooter()
                    }
                    productsNavigator?.onError(IllegalStateException(getString(R.string.network_error)))
                }
            },
            onError = {
                productsNavigator?.onError(it)
                if (offset == 0) {
                    // On a thrown error the view gets onError before its indicator is hidden, the
                    // reverse of the response-based error paths.
                    productsNavigator?.hideProgress()
                } else {
                    productsNavigator?.hideFooter()
                }
            }
        )

        compositeDisposable?.add(productsListDisposable)
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from reaching the navigator after the ViewModel is
        // cleared.
        if (compositeDisposable != null && !compositeDisposable!!.isDisposed) {
            compositeDisposable!!.dispose()
        }
        super.onCleared()
    }

    /**
     * Call this before any request whose progress or results should reach a view; the reference is
     * not cleared here.
     */
    fun setProductsNavigator(productsNavigator: ProductListView) {
        this.productsNavigator = productsNavigator
    }
}
