/*
 * Loads a category's home screen and a paged list of random products for it, all scoped by the
 * category id given at construction. Four requests are zipped into one MainCategoryResponse and
 * posted to LiveData on the main thread. Random product pages are reported instead through the
 * ProductListView set by setProductsNavigator, which must be set before getRandomProducts for any
 * result to be seen. Every subscription joins one CompositeDisposable that is disposed when the
 * ViewModel is cleared.
 */
package home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiRepository
import app.core.getString
import app.core.logError
import app.search.ProductListView
import app.search.model.ProductsListResponse
import com.zalnorix.R
import home.response.MainCategoryResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class HomeViewModel(private var category_id: Long) : ViewModel() {
    private var productsNavigator: ProductListView? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Replaced on each getCategoriesAndProducts call, so only the instance returned by the latest
     * call receives its result.
     */
    private var liveData = MutableLiveData<MainCategoryResponse?>()
    private var randomProducts = MutableLiveData<ProductsListResponse>()
    /**
     * Persists across calls and feeds the zip result.
     */
    private lateinit var model: MainCategoryResponse

    fun getCategoriesAndProducts(): MutableLiveData<MainCategoryResponse?> {
        logError("milcatlist $category_id")
        liveData = MutableLiveData()
        compositeDisposable.add(
                Singles.zip(ApiRepository.getCategoryList(category_id),
                        ApiRepository.getFeaturedProductList(1, category_id.toInt(), 10),
                        ApiRepository.getFeaturedProductList(2, category_id.toInt(), 10),
                        ApiRepository.getBrandList(category_id.toInt(), 15)
                ) { categoryResponse, bestSellerResponse, specialResponse, brandsResponse ->
                    // model is only replaced when every request succeeded with status 1
                    if (categoryResponse.isSuccessful
                            && bestSellerResponse.isSuccessful
                            && specialResponse.isSuccessful
                            && brandsResponse.isSuccessful) {
                        // The first argument picks the list: the call with 1 fills the best-seller
                        // slot and the call with 2 fills the special slot.
                        if (categoryResponse.body()!!.status == 1
                                && bestSellerResponse.body()!!.status == 1
                                && specialResponse.body()!!.status == 1
                                && brandsResponse.body()!!.status == 1) {
                            model = MainCategoryResponse(categoryResponse.body()!!.categories,
                                    bestSellerResponse.body()!!.products,
                                    specialResponse.body()!!.products,
                                    brandsResponse.body()!!.data)
                        }
                    }
                    // If a request fails or returns another status, this re-emits the model from
                    // an earlier success; with no earlier success, reading the uninitialised model
                    // throws, which reaches onError and posts null.
                    model
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = { liveData.value = null },
                                onSuccess = { liveData.value = it }
                        )
        )

        return liveData
    }

    /**
     * Offset 0 is a first page and drives the full-screen progress indicator; any other offset
     * drives the list footer instead.
     */
    fun getRandomProducts(offset: Int) {
        if (offset == 0) productsNavigator?.showProgress() else productsNavigator?.showFooter()
        val disposable = ApiRepository.getProductList(offset, 20, categoryId = category_id, random = 1)
                .subscribeBy(

                        onError = {

                            productsNavigator?.onError(it)
                            if (offset == 0) productsNavigator?.hideProgress() else productsNavigator?.hideFooter()

                        },
                        onSuccess = {
                            if (it.isSuccessful) {
                                // Hidden before the status check so the indicator clears even when
                                // the check fails.
                                if (offset == 0) productsNavigator?.hideProgress() else productsNavigator?.hideFooter()
                                // Any status other than 1 is reported as a network error and
                                // leaves the offset unchanged.
                                if (it.body()!!.status != 1) {
                                    productsNavigator?.onError(IllegalStateException(getString(R.string.network_error)))
                                    return@subscribeBy
                                }

                                // An empty first page shows the empty state, but an empty later
                                // page still goes to loadMoreProducts and advances the offset; for
                                // example, offset 20 with no products still calls increaseOffset.
                                if (it.body()!!.products.size == 0 && offset == 0) productsNavigator?.emptyProducts() else {
                                    if (offset == 0) productsNavigator?.receiveProducts(it.body()!!.products)
                                    else productsNavigator?.loadMoreProducts(it.body()!!.products)
                                    productsNavigator?.increaseOffset()
                                }

                            } else {
                                // An unsuccessful HTTP response hides the same indicator, then
                                // reports a network error.
                                if (offset == 0) productsNavigator?.hideProgress() else productsNavigator?.hideFooter()
                                productsNavigator?.onError(IllegalStateException(getString(R.string.network_error)))
                            }
                        }
                )
        compositeDisposable.add(disposable)
    }
    override fun onCleared() {
        // Cancels both in-flight requests so no callback runs after the ViewModel is gone.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Held until the ViewModel is cleared; calls made while it is null drop every UI update.
     */
    fun setProductsNavigator(productsNavigator: ProductListView) {
        this.productsNavigator = productsNavigator
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private var category_id: Long, private var input: String? = null) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a HomeViewModel from the stored category id, so the
         * cast is unchecked.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return HomeViewModel(category_id) as T
        }
    }
}
