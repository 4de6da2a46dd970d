/*
 * Loads the home screen's data and hands it to observers through LiveData. The server-call methods
 * subscribe to ApiRepository Singles and collect every subscription in one CompositeDisposable,
 * which onCleared disposes. Most of them publish a result only when the HTTP response succeeds and
 * the body's status is 1, and they ignore errors. The slider call waits for two requests at once,
 * merges them through SlidersZipper and drives the loading flag. The database calls query
 * ObjectBox: main categories come back as a live query built once and reused, and featured
 * products come back as a one-time list.
 */
package app.home.categories

import androidx.lifecycle.LiveData

import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.ui.splash.model.Category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.doctor.model.BrandData
import app.doctor.model.FeaturedProductMeta
import app.doctor.model.FeaturedProductsResponse
import app.doctor.model.Slider
import app.splash.db.CategoryEntityInfo
import app.util.BoxProvider
import app.api.ApiRepository
import app.core.logError
import app.search.model.Product
import app.search.model.ProductsListResponse

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single

class HomeViewModel: ViewModel() {
    val liveData = MutableLiveData<List<List<Slider>>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Stays null until getAllMainCategoriesDbCall first runs; after that the same live query is
     * returned on every call.
     */
    private var categoryObjectBoxLiveData: io.objectbox.android.ObjectBoxLiveData<Category>? = null
    private lateinit var brandsLiveData: MutableLiveData<List<BrandData>>
    private lateinit var bestSellerProductLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var specialOffersProductLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var installmentsSellerProductLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var offerSellerProductLiveData: MutableLiveData<FeaturedProductsResponse>
    private lateinit var newestProductLiveData: MutableLiveData<List<Product>>
    /**
     * Holds every network subscription made here so that all of them can be cancelled together in
     * onCleared.
     */
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable? = io.reactivex.disposables.CompositeDisposable()

    /** API Calls */
    fun getAllSlidersAndBannersApiCall() {
        // Loading goes true before the requests start and goes back to false in both the success
        // and error callbacks, so observers never stay stuck on loading.
        loading.value=true
        val sliderObservable = ApiRepository.getAllSliders()
        val promoImagesObservable = ApiRepository.getMainPageSettings()
        // Single.zip emits only after both requests succeed, passing both responses to
        // SlidersZipper; if either Single fails, the error callback runs instead.
        val disposable=Single.zip(sliderObservable,promoImagesObservable,SlidersZipper())
            .subscribe(
                {result ->
                    loading.value=false
                    liveData.value=result
                },{
                    // Null tells observers the requests failed; an empty list means they completed
                    // but SlidersZipper did not accept the statuses.
                    liveData.value=null
                    loading.value=false
                }
            )
        compositeDisposable?.add(disposable)

    }

    fun getBrandsServerCall(): MutableLiveData<List<BrandData>> {
        // Each call creates a new LiveData. It stays empty unless the response is successful with
        // status 1, because the empty onError drops failures.
        brandsLiveData = MutableLiveData()
        val featuredProducts = ApiRepository.getBrandList(null, 15)
        val   disposable = featuredProducts
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (it.isSuccessful) {
                        // Both checks must pass: an HTTP success alone with a status other than 1
                        // publishes nothing.
                        it.body()?.let { it1 -> if (it1.status==1) brandsLiveData.setValue(it.body()!!.data) }
                    }
                })
        compositeDisposable?.add(disposable)
        return brandsLiveData
    }

    fun getBestSellerProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        bestSellerProductLiveData = MutableLiveData()
        val featuredProducts = ApiRepository.getFeaturedProductList(
            1,
            0,
            15
        )
        val disposable = featuredProducts
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (it.isSuccessful) {
                        // Publishes the whole response body, not just its data list, so observers
                        // get the full FeaturedProductsResponse.
                        it.body()?.let { it1 -> if (it1.status==1)bestSellerProductLiveData.setValue(
                            it.body()
                        ) }
                    }
                })
        compositeDisposable?.add(disposable)
        return bestSellerProductLiveData
    }

    fun getSpecialOffersProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        specialOffersProductLiveData = MutableLiveData()
        val featuredProductsCall = ApiRepository.getFeaturedProductList(
            2,
            0,
            15
        )
        val disposable = featuredProductsCall
            .subscribeBy(onError = {
            },
                onSuccess = {
                    if (it.isSuccessful) {
                        it.body()?.let { it1 -> if (it1.status==1)specialOffersProductLiveData.setValue(
                            it.body()
                        ) }
                    }
                })
        compositeDisposable?.add(disposable)
        return specialOffersProductLiveData
    }

    fun getInstallmentsSellerProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        installmentsSellerProductLiveData = MutableLiveData()
        val featuredProductsCall = ApiRepository.getOfferProductList(
            2,
            0,
            15
        )
        val disposable = featuredProductsCall
            .subscribeBy(onError = {
            },
                onSuccess = {
                    if (it.isSuccessful) {
                        it.body()?.let { it1 -> if (it1.status==1)installmentsSellerProductLiveData.setValue(
                            it.body()
                        ) }
                    }
                })
        compositeDisposable?.add(disposable)
        return installmentsSellerProductLiveData
    }

    fun getOfferSellerProductsServerCall(): MutableLiveData<FeaturedProductsResponse> {
        offerSellerProductLiveData = MutableLiveData()
        val featuredProductsCall = ApiRepository.getOfferProductList(
            1,
            0,
            15
        )
        val disposable = featuredProductsCall
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (it.isSuccessful) {
                        it.body()?.let { it1 -> if (it1.status==1)offerSellerProductLiveData.setValue(
                            it.body()
                        ) }
                    }
                })
        compositeDisposable?.add(disposable)
        return offerSellerProductLiveData
    }

    fun getNewestProductsServerCall(): MutableLiveData<List<Product>> {
        newestProductLiveData = MutableLiveData()
        val newestProducts = ApiRepository.getProductList(
             null, 15,
            null, "date.desc"
            , null, null
        )

        val disposable = newestProducts
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (it.isSuccessful) {
                        // The comparison with true treats a null body as not matching, so the
                        // forced unwrap on the next line only runs on a non-null body.
                        if(it.body()?.let { it.status==1 } == true)
                            newestProductLiveData.setValue(it.body()!!.products)
                    }
                })
        compositeDisposable?.add(disposable)
        return newestProductLiveData
    }


    /** Database calls*/
    fun getAllMainCategoriesDbCall(): io.objectbox.android.ObjectBoxLiveData<Category>? {
        // Building the query only once makes every caller observe the same live query instead of
        // opening new ones.
        if(categoryObjectBoxLiveData==null) {
            // main categories are the ones without a parent
            val builder = BoxProvider.INSTANCE.categoryBox.query()
            builder.equal(
                CategoryEntityInfo.parentId,
                0L
            )
            categoryObjectBoxLiveData = io.objectbox.android.ObjectBoxLiveData(builder.build())
            // Logs the LiveData's value at the moment it is created.
            logError("${categoryObjectBoxLiveData!!.value}")
        }
        return categoryObjectBoxLiveData
    }

    fun getFeaturedProductsDbCall(productType: Long): List<FeaturedProduct>{
        val builder = BoxProvider.INSTANCE.featuredProductBox.query()
        // Filters featured products by the productType passed in, so each type is read separately.
        builder.equal(FeaturedProductMeta.product_type,productType)
        val  productsBox = builder.build()
        // The finally block closes the query whether find returns or throws; the list returned by
        // find is still usable after the close.
        try { return productsBox.find() } finally { productsBox.close() }
    }

    override fun onCleared() {
        // Disposing cancels pending requests, so no callback sets LiveData values after the view
        // model is gone.
        if (compositeDisposable?.isDisposed == false) compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Unlike the other server calls, this one checks no status. It publishes whatever body()
     * returns, which is null for an unsuccessful response, and it publishes null on error.
     */
    fun getProductsByCategory(categoryId: Long,limit:Int): LiveData<ProductsListResponse>{
        val liveData = MutableLiveData<ProductsListResponse>()
        val disposable = ApiRepository.getProductList(0,limit,null,null,categoryId,1,1)
            .subscribeBy (
            onSuccess = {
                liveData.setValue(it.body())
            },
                onError = {
                    liveData.setValue(null)
                })
        compositeDisposable?.add(disposable)
        return liveData
    }

}
