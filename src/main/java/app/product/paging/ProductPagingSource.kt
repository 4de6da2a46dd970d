/*
 * Feeds pages of products to the Android paging library from ApiRepository, filtered by category,
 * name and sort query. loadInitial fetches the first page and loadAfter each next one; both report
 * progress through LiveData and hand results to the paging callback. A failure or non-1 status
 * goes to an error handler that posts an error and stores a retry that retry() replays. Every
 * subscription joins the caller's CompositeDisposable.
 */
package app.product.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiRepository
import app.core.logError
import app.network.NetworkState
import app.search.model.Product
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

// Page keys are item offsets; every request asks for the next 10 products.
class ProductPagingSource(
    private val category_id: Long? = null,
    private val product_name: String? = null,
    private val sort_query: String? = null,
    private val compositeDisposable: CompositeDisposable
) : PageKeyedDataSource<Int, Product>() {

    /**
     * Progress of any load, initial or later; postValue lets network callbacks update it from any
     * thread.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Progress of the first page only, including EMPTY when that page has no products.
     */
    val initialLoad = MutableLiveData<NetworkState>()
    val initialLoad_productsSize = MutableLiveData<Int>()

    /**
     * Left empty, and the initial load passes null as the previous key, so the list only grows
     * forward.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Product>) { }
    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Product>) {
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)
        // The first page starts at offset 0 with 10 items, whatever initial size params requests.
        val disposable = ApiRepository.getProductList(0, 10, product_name, sort_query, category_id)
            .subscribe(
                { response ->
                    setRetry(null)
                    // A null body throws here, and RxJava routes that exception to the error
                    // consumer.
                    val body = response.body()!!
                    if (body.status == 1) {
                        initialLoad_productsSize.postValue(response.body()!!.products.size)
                        // An empty first page posts EMPTY and does not call the callback.
                        if (response.body()!!.products.size == 0) {
                            initialLoad.postValue(NetworkState.EMPTY)
                        } else {
                            networkState.postValue(NetworkState.LOADED)
                            initialLoad.postValue(NetworkState.LOADED)
                            // No previous key; next key 10, so loadAfter starts at offset 10.
                            callback.onResult(response.body()!!.products, null, 10)
                        }
                    } else {
                        // Any status other than 1 is handled like a network failure, storing a
                        // retry of this initial load.
                        LoadInitialErrorHandler(params, callback).accept(Throwable("Unexpected status ${body.status}"))
                    }
                },
                LoadInitialErrorHandler(params, callback)
            )
        compositeDisposable.add(disposable)
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Product>) {
        networkState.postValue(NetworkState.LOADING)
        val disposable = ApiRepository.getProductList(params.key, params.requestedLoadSize, product_name, sort_query, category_id)
            .subscribe(
                { response ->
                    val body = response.body()!!
                    if (body.status == 1) {
                        setRetry(null)
                        networkState.postValue(NetworkState.LOADED)
                        // The next key adds a fixed 10, so key 10 gives 20.
                        callback.onResult(response.body()!!.products, params.key + 10)
                    } else {
                        LoadAfterErrorHandler(params, callback).accept(Throwable("Unexpected status ${body.status}"))
                    }
                },
                LoadAfterErrorHandler(params, callback)
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Holds only the most recent failed load; each error handler call overwrites it.
     */
    private var retryCompletable: Completable? = null
    /**
     * Null clears any pending retry; loads pass null on success so a later retry() does nothing.
     */
    internal fun setRetry(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    /**
     * Does nothing when no retry is stored; otherwise runs the stored load on an io thread and
     * logs failures, without clearing it, so repeated calls repeat the load.
     */
    fun retry() {
        if (retryCompletable != null) {
            compositeDisposable.add(retryCompletable!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmptyAction, ErrorLogAction))
        }
    }
    private object EmptyAction : Action {
        override fun run() {
        }
    }
    private object ErrorLogAction : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logError(e.message.toString())
        }
    }

    /**
     * Keeps the failed load's params and callback so a retry reruns the same request.
     */
    inner class LoadInitialErrorHandler(
        private val params: PageKeyedDataSource.LoadInitialParams<Int>,
        private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Product>
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // Storing the retry before posting the error means retry() is ready when observers see
            // it.
            setRetry(LoadInitialRetry())
            val error = NetworkState.error(e.message)
            networkState.postValue(error)
            initialLoad.postValue(error)
        }
        inner class LoadInitialRetry: Action {
            override fun run() {
                loadInitial(params, callback)
            }
        }
    }

    /**
     * Like the initial handler, but updates networkState only, leaving initialLoad as it was.
     */
    inner class LoadAfterErrorHandler(
        private val params: PageKeyedDataSource.LoadParams<Int>,
        private val callback: PageKeyedDataSource.LoadCallback<Int, Product>
    ) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            setRetry(LoadAfterRetry())
            networkState.postValue(NetworkState.error(e.message))
        }
        inner class LoadAfterRetry: Action {
            override fun run() {
                // Replays the same key and callback, so the failed page is requested again.
                loadAfter(params, callback)
            }
        }
    }
}
