/*
 * Backs a product listing screen with two kinds of data: a paged product list built from
 * ProductDataSourceFactory, and five one-shot featured or newest lists fetched through
 * ApiRepository into their own MutableLiveData. Status streams for the paged list are derived by
 * switching onto whichever paging source the factory currently publishes. The factory receives the
 * same CompositeDisposable as the server calls, and onCleared disposes it.
 */
package app.product.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.doctor.model.FeaturedProductsResponse
import app.api.ApiRepository
import app.network.NetworkState
import app.product.paging.ProductDataSourceFactory
import app.search.model.Product
import app.search.model.ProductsListResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.Response

class ProductListViewModel(
    private var productName: String? = null,
    private var categoryId: Long? = null, private var sortQuery: String? = null
) : ViewModel() {
    /**
     * Shared with the factory so that paging work and the server calls below are disposed together
     * in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    private val pageSize = 10
    var bestSellerProductLiveData = MutableLiveData<FeaturedProductsResponse>()
    var offerSellerProductLiveData = MutableLiveData<FeaturedProductsResponse>()
    var installmentsSellerProductLiveData = MutableLiveData<FeaturedProductsResponse>()
    var newestProductLiveData = MutableLiveData<List<Product>>()
    var specialOffersProductLiveData = MutableLiveData<FeaturedProductsResponse>()

    /**
     * The constructor values are passed into the factory here, so reassigning productName,
     * categoryId or sortQuery later does not change what the paging sources query.
     */
    private val productDataSourceFactory =
        ProductDataSourceFactory(productName, categoryId, sortQuery, compositeDisposable)
    private val productList: LiveData<PagedList<Product>>

    init {
        // With pageSize 10, both the first load and every later page ask for 10 items; without the
        // hint the first load would be three pages, 30 items. Placeholders are off, so the list
        // size counts only loaded items.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setEnablePlaceholders(false)
            .build()
        // Built once in init, so every call to getProductList returns the same LiveData, which
        // emits a new PagedList each time the current source is invalidated.
        productList = LivePagedListBuilder(productDataSourceFactory, config).build()
    }

    fun getProductList(): LiveData<PagedList<Product>> {
        return productList
    }

    /**
     * Each call builds a new switchMap LiveData, so a caller should observe one returned instance
     * rather than call this repeatedly; when the factory publishes a new source, the previous
     * source's state is dropped.
     */
    fun getNetworkState(): LiveData<NetworkState> {
        return Transformations.switchMap(
            productDataSourceFactory.productDataSourceLiveData,
            NetworkStateMapper
        )
    }

    /**
     * Follows the current source's initialLoad_productsSize, so after a refresh the value comes
     * from the newly created source.
     */
    fun getProductsSize(): LiveData<Int> {
        return Transformations.switchMap(
            productDataSourceFactory.productDataSourceLiveData,
            ProductsSizeMapper
        )
    }

    /**
     * Reports the current source's initialLoad state, which is separate from the networkState
     * stream returned by getNetworkState.
     */
    fun getRefreshState(): LiveData<NetworkState> {
        return Transformations.switchMap(
            productDataSourceFactory.productDataSourceLiveData,
            RefreshStateMapper
        )
    }

    /**
     * Each server call subscribes at once and registers its Disposable so that onCleared can
     * cancel it. Because LiveData.value must be set on the main thread, the Single has to deliver
     * its callbacks there.
     */
    fun getBestSellerProductsServerCall() {
        val bestSellerProductsResponseObservable: Single<Response<FeaturedProductsResponse>> =
            ApiRepository.getFeaturedProductList(1)
        val productDisposable = bestSellerProductsResponseObservable.subscribeBy(
            onError = { e ->
                bestSellerProductLiveData.value = null
            },

            onSuccess = { t: Response<FeaturedProductsResponse> ->

                if (t.isSuccessful && t.body() != null) {
                    // Only a body with status 1 is published; an unsuccessful response, a missing
                    // body or any other status leaves the previous value in place, while onError
                    // clears it to null.
                    if (t.body()!!.status == 1) {
                        bestSellerProductLiveData.value = t.body()
                    }
                }
            }
        )
        compositeDisposable.add(productDisposable)
    }


    /**
     * Same flow as getBestSellerProductsServerCall, but it publishes the result of
     * getOfferProductList(2) into installmentsSellerProductLiveData.
     */
    fun getInstallmentsSellerProductsServerCall() {
        val installmentsSellerProductsResponseObservable: Single<Response<FeaturedProductsResponse>> =
            ApiRepository.getOfferProductList(2)
        val productDisposable = installmentsSellerProductsResponseObservable.subscribeBy(
            onError = { e ->
               installmentsSellerProductLiveData.value = null
            },

            onSuccess = { t: Response<FeaturedProductsResponse> ->
                if (t.isSuccessful && t.body() != null) {
                    if (t.body()!!.status == 1) {
                        installmentsSellerProductLiveData.value = t.body()
                    }
                }
            }
        )
        compositeDisposable.add(productDisposable)
    }


    fun getNewestProductsServerCall() {
        val newestProductsResponseObservable: Single<Response<ProductsListResponse>> =
            ApiRepository.getProductList(null, null, null, "date.desc")
        val productDisposable = newestProductsResponseObservable.subscribeBy(
            onError = { e ->
                newestProductLiveData.value = null
            },

            onSuccess = { t: Response<ProductsListResponse> ->

                if (t.isSuccessful && t.body() != null) {
                    if (t.body()!!.status == 1) {
                        // Unlike the featured calls, this publishes only the products list from
                        // the body rather than the whole response.
                        newestProductLiveData.value = t.body()!!.products
                    }
                }
            }
        )
        compositeDisposable.add(productDisposable)
    }

    /**
     * Shares getOfferProductList with the installments call and differs only in the argument 1.
     */
    fun getOfferSellerProductsServerCall() {
        val offerSellerProductsResponseObservable: Single<Response<FeaturedProductsResponse>> =
            ApiRepository.getOfferProductList(1)
        val productDisposable = offerSellerProductsResponseObservable.subscribeBy(
            onError = { e ->
               offerSellerProductLiveData.value = null
            },

            onSuccess = { t: Response<FeaturedProductsResponse> ->
                if (t.isSuccessful && t.body() != null) {
                    if (t.body()!!.status == 1) {
                        offerSellerProductLiveData.value = t.body()
                    }
                }
            }
        )
        compositeDisposable.add(productDisposable)
    }

    /**
     * Same null-on-error and status-1-only rules as the other featured calls, using
     * getFeaturedProductList(2).
     */
    fun getSpecialOffersProductsServerCall() {
        val specialOffersProductsResponseObservable: Single<Response<FeaturedProductsResponse>> =
            ApiRepository.getFeaturedProductList(2)
        val productDisposable = specialOffersProductsResponseObservable.subscribeBy(
            onError = { e ->
                specialOffersProductLiveData.value = null
            },

            onSuccess = { t: Response<FeaturedProductsResponse> ->

                if (t.isSuccessful && t.body() != null) {
                    if (t.body()!!.status == 1) {
                        specialOffersProductLiveData.value = t.body()
                    }
                }
            }
        )
        compositeDisposable.add(productDisposable)
    }


    override fun onCleared() {
        super.onCleared()
        // Disposing here cancels every registered server call and any work the factory added. A
        // disposed CompositeDisposable also disposes anything added later, so a server call
        // started after clearing is disposed as soon as it is added.
        compositeDisposable.dispose()
    }


    // Refresh
    fun refresh() {
        // Invalidating the current source makes LivePagedListBuilder ask the factory for a new
        // source and build a fresh PagedList. The !! throws if the factory has not yet published a
        // source.
        productDataSourceFactory.productDataSourceLiveData.value!!.invalidate()
    }


    // Retry
    fun retry() {
        // Delegates to the current source's retry; like refresh, it throws if no source has been
        // published.
        productDataSourceFactory.productDataSourceLiveData.value!!.retry()
    }

}
