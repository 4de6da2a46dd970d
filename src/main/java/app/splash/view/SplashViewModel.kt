/*
 * Runs the splash screen's startup: it reads server settings, decides whether cached catalog data
 * is current, then downloads places, categories and two featured product lists and writes them
 * into the local boxes before sending the screen to the home page. getSettingsApiCall fills
 * versions, so it must run before fetchDataApiCall for saveVersions to store anything.
 * saveVersions writes those versions to UserSession only after the inserts finish. Every network
 * chain is added to one CompositeDisposable that onCleared disposes. Results reach the screen only
 * through the SplashView given to setSplashNavigator.
 */
package app.splash.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.core.logError
import app.db.offer.UserGroupResponse
import app.doctor.model.FeaturedProductsResponse
import app.splash.db.CategoryResponse
import app.splash.db.CityResponse
import app.splash.db.ProvinceResponse
import app.splash.db.SplashResponse
import app.support.util.Helpers
import app.util.BoxProvider
import app.util.UserSession
import com.google.gson.Gson
import com.zalnorix.model.Offer
import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.ui.splash.model.Category
import com.zalnorix.ui.splash.model.City
import com.zalnorix.ui.splash.model.Province
import home.response.MainCategoryResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

@Suppress("CheckResult")
class SplashViewModel : ViewModel() {

    /**
     * Screen callback, null until setSplashNavigator runs; every use goes through ?., so results
     * that arrive while it is unset are dropped without error.
     */
    private var splashNavigator: SplashView? = null
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Local id of the last stored category, refreshed by insertSubCategoriesIntoDb after each put
     * so the next appended row gets the following id.
     */
    private var lastDbId: Long? = null
    /**
     * Built by the zip combiners in fetchDataApiCall and returned as the zipped value that
     * onSuccess unpacks.
     */
    private lateinit var splashResponse: SplashResponse
    /**
     * Built by the zip combiner in getSubCategory from the child categories and the two featured
     * lists of one category.
     */
    private lateinit var mainCategoryModel: MainCategoryResponse
    /**
     * The settings' category and product versions, saved only once the fetch has stored their
     * data, so a fetch that fails or never starts runs again on the retry and the next launch.
     */
    private var versions: Pair<Long, Long>? = null


    init {
        compositeDisposable = CompositeDisposable()
    }

    /**
     * The full five-call fetch runs only when both the city box and the province box are empty. If
     * just one of them is empty, the && fails and the shorter branch runs, leaving places as they
     * are. On success the order is provinces, cities, categories, then the two featured lists;
     * versions are saved last, so a crash mid-insert leaves the old versions and forces another
     * fetch next launch.
     */
    fun fetchDataApiCall() {
        if (BoxProvider.INSTANCE.cityBox.isEmpty && BoxProvider.INSTANCE.provinceBox.isEmpty) {
            compositeDisposable?.add(
                Single.zip(
                    ApiRepository.getProvinceList()
                    , ApiRepository.getCityList()
                    , ApiRepository.getCategoryList(depth = 1L)
                    , ApiRepository.getFeaturedProductList(1, 0, 15)
                    , ApiRepository.getFeaturedProductList(2, 0, 15)
                    , Function5 { provinceResponse: Response<ProvinceResponse>,
                                  cityResponse: Response<CityResponse>,
                                  categoryResponse: Response<CategoryResponse>,
                                  productsBestSellerResponse: Response<FeaturedProductsResponse>,
                                  productsAdvertisementsResponse: Response<FeaturedProductsResponse> ->

                        if (provinceResponse.isSuccessful &&
                            cityResponse.isSuccessful &&
                            categoryResponse.isSuccessful &&
                            productsBestSellerResponse.isSuccessful &&
                            productsAdvertisementsResponse.isSuccessful
                        ) {
                            // A status of 1 in each body marks a usable result; every one of the
                            // five must carry it before the combined response is built.
                            if (provinceResponse.body()!!.status == 1 &&
                                cityResponse.body()!!.status == 1 &&
                                categoryResponse.body()!!.status == 1 &&
                                productsBestSellerResponse.body()!!.status == 1 &&
                                productsAdvertisementsResponse.body()!!.status == 1
                            ) {
                                // The province and city bodies are carried along only in this
                                // branch, where onSuccess unwraps them with !! to fill the empty
                                // place boxes.
                                splashResponse = SplashResponse(
                                    provinceResponse.body()!!,
                                    cityResponse.body()!!,
                                    categoryResponse.body()!!,
                                    productsBestSellerResponse.body()!!,
                                    productsAdvertisementsResponse.body()!!
                                )
                            }
                        }
                        // Single.zip emits only after all five calls succeed. An error from any
                        // one goes to onError, which offers the retry, and none of the inserts or
                        // the navigation run.
                        return@Function5 splashResponse
                    }

                )
                    .subscribeBy(
                        onError = {
                            Helpers.logThrowable(
                                it,
                                Helpers.errorMessage(
                                    it,
                                    "it",
                                    "splash errorToast: "
                                )
                            )
                            splashNavigator?.retry()
                        }
                        , onSuccess = {
                            logError("category list = ${it.categoryResponse}")

                            insertProvinceIntoDb(it.provinceResponse!!)
                            insertCityIntoDb(it.cityResponse!!)
                            insertCategoryIntoDb(it.categoryResponse)


                            insertFeaturedProductIntoDb(1, it.productsBestSellerResponse)
                            insertFeaturedProductIntoDb(2 , it.productsAdvertisementsResponse)
                            saveVersions()

                            splashNavigator?.goToHomePage(0)
                        }
                    )
            )
        } else {
            // Places are already stored here, so only the category list and the two featured
            // product lists are requested again, with the same arguments as the full branch.
            compositeDisposable?.add(
                Single.zip(
                    ApiRepository.getCategoryList(depth = 1L)
                    , ApiRepository.getFeaturedProductList(1, 0, 15)
                    , ApiRepository.getFeaturedProductList(2, 0, 15)
                    , Function3 { categoryResponse: Response<CategoryResponse>,
                                  productsBestSellerResponse: Response<FeaturedProductsResponse>,
                                  productsAdvertisementsResponse: Response<FeaturedProductsResponse> ->
                        if (categoryResponse.isSuccessful &&
                            productsBestSellerResponse.isSuccessful &&
                            productsAdvertisementsResponse.isSuccessful
                        ) {
                            if (categoryResponse.body()!!.status == 1 &&
                                productsBestSellerResponse.body()!!.status == 1 &&
                                productsAdvertisementsResponse.body()!!.status == 1
                            ) {
                                // The nulls fill the place slots; this branch's onSuccess never
                                // reads them.
                                splashResponse = SplashResponse(
                                    null,
                                    null,
                                    categoryResponse.body()!!,
                                    productsBestSellerResponse.body()!!,
                                    productsAdvertisementsResponse.body()!!
                                )
                            }
                        }
                        return@Function3 splashResponse
                    }
                )
                    .subscribeBy(
                        onError = {
                            Helpers.logThrowable(
                                it,
                                Helpers.errorMessage(
                                    it,
                                    "it",
                                    "splash errorToast: "
                                )
                            )
                            splashNavigator?.retry()
                        }
                        , onSuccess = {
                            logError("category list = ${it.categoryResponse}")

                            insertCategoryIntoDb(it.categoryResponse)
                            insertFeaturedProductIntoDb(1, it.productsBestSellerResponse)
                            insertFeaturedProductIntoDb(2 , it.productsAdvertisementsResponse)
                            saveVersions()
                            splashNavigator?.goToHomePage(0)

                        }
                    )
            )
        }

    }

    /**
     * Fetches one category's children together with the two featured lists for that category's id,
     * ten items each. Only the children are inserted; the product lists end up in
     * mainCategoryModel and are not stored. Unlike the other chains here, it pins the work to the
     * io scheduler and delivers on the main thread. Errors are only logged, with no retry sent to
     * the screen.
     */
    private fun getSubCategory(categories:Category) {


        logError("catCod ${categories.id}")
        compositeDisposable?.add(
            Single.zip(
                ApiRepository.getCategoryList(categories.id)
                , ApiRepository.getFeaturedProductList(1, categories.id.toInt(), 10)
                , ApiRepository.getFeaturedProductList(2, categories.id.toInt(), 10)
                , Function3 { categories1: Response<CategoryResponse>,
                              onSaleProductList: Response<FeaturedProductsResponse>,
                              newestProductList: Response<FeaturedProductsResponse> ->

                    if ((categories1.isSuccessful && onSaleProductList.isSuccessful) &&
                        newestProductList.isSuccessful
                    ) {
                        if (categories1.body()!!.status == 1 &&
                            onSaleProductList.body()!!.status == 1 &&
                            newestProductList.body()!!.status == 1
                        ) {
                            mainCategoryModel = MainCategoryResponse(
                                    categories1.body()!!.categories,
                                    (onSaleProductList.body()!!.products),
                                    newestProductList.body()!!.products

                            )
                        }
                    }
                    // The combiner's value becomes the Single's result, so onSuccess receives the
                    // MainCategoryResponse built above.
                    return@Function3 mainCategoryModel
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeBy(
                    onError = { logError("errorMsg $it") }
                    ,onSuccess = {
                        insertSubCategoriesIntoDb(it.categories)

                    }
                )

        )
    }

    /**
     * Stores each product of one featured list, tagged with featuredType, which the callers set to
     * 1 or 2. Fields absent from the response are filled with null or an empty list. A product
     * whose id appears in both lists keeps the type of the later call, because the second insert
     * replaces the row written by the first.
     */
    private fun insertFeaturedProductIntoDb(featuredType: Int, productsResponse: FeaturedProductsResponse) {

        for (featuredProduct in productsResponse.products) {

            val featuredProduct1 = FeaturedProduct(
                featuredProduct.id,
                featuredProduct.name,
                featuredProduct.categoryId,
                null,
                mutableListOf(),
                featuredProduct.previewImage?.path,
                featuredType
            )

            // When a row with this id exists it is removed before the put, so the new copy
            // replaces it whole instead of merging.
            if (BoxProvider.INSTANCE.featuredProductBox.get(featuredProduct.id) != null) {
                BoxProvider.INSTANCE.featuredProductBox.remove(featuredProduct1)
            }

            BoxProvider.INSTANCE.featuredProductBox.put(featuredProduct1)

            // Each offer of the product is written the same way: built from the server fields with
            // nulls for the rest, and any row with the same id is replaced.
            for (offer in featuredProduct.offers) {

                val offer1 = Offer(
                    offer.id,
                    offer.name,
                    offer.currentPrice,
                    offer.previousPrice,
                    offer.productId,
                    offer.quantity,
                    offer.previewText,
                    null,
                    null,
                    offer.description,
                    null,
                    offer.previewImage?.path
                )

                if (BoxProvider.INSTANCE.offerBox.get(offer.id) != null) {
                    BoxProvider.INSTANCE.offerBox.remove(offer1)
                }
                BoxProvider.INSTANCE.offerBox.put(offer1)

            }
        }

    }

    /**
     * Appends child categories after the rows already in the box, numbering them from the current
     * last id. It needs at least one stored category, because last() on an empty list throws
     * NoSuchElementException. Example: when the last stored id is 40, the first child gets 41; the
     * box is then re-read, giving 41, and the next child gets 42.
     */
    private fun insertSubCategoriesIntoDb(list: List<Category>) {
        logError("insert subCats into db $list")

        lastDbId = BoxProvider.INSTANCE.categoryBox.all.last().id
        for (category in list) {
            // The rebuilt Category shadows the loop variable; the fields on the right still come
            // from the server item.
            val category = Category(
                lastDbId!! + 1,
                category.id,
                category.categoryValue,
                category.name,
                category.previewText,
                category.parentId,
                category.children,
                category.images,
                category.files
                , if (category.images.isNotEmpty()) category.images[0].path
                  else ""
            )

            logError("insertSubCatInDb $category")
            BoxProvider.INSTANCE.categoryBox.put(category)
            lastDbId = BoxProvider.INSTANCE.categoryBox.all.last().id
        }
    }

    private fun insertCategoryIntoDb(categoryResponse: CategoryResponse) {
        logError("insert category into db")

        // The box is cleared first so the stored categories match this response exactly, with
        // local ids rebuilt from list position.
        BoxProvider.INSTANCE.categoryBox.removeAll()
        for (category in categoryResponse.categories) {
            // The local id is the position plus one: the first category gets 1 and the third gets
            // 3. The last argument is the first image's path, or an empty string when there are no
            // images.
            val providerCategory = Category(
                categoryResponse.categories.indexOf(category).toLong()+1,
                category.id,
                category.categoryValue,
                category.name,
                category.previewText,
                category.parentId,
                category.children,
                category.images,
                category.files
                , if (category.images.isNotEmpty()) category.images[0].path
                  else ""
            )

            // The lookup uses the server id, while rows here are keyed by position. A match
            // therefore means some row already written in this loop has that number, and it is
            // removed before the put.
            if (BoxProvider.INSTANCE.categoryBox.get(category.id) != null) {
                BoxProvider.INSTANCE.categoryBox.remove(providerCategory)
            } else logError("insetCatInDb $providerCategory")
            BoxProvider.INSTANCE.categoryBox.put(providerCategory)
        }
    }

    private fun insertCityIntoDb(cityResponse: CityResponse) {

        for (city in cityResponse.cities) {

            // Arabic yeh and kaf are replaced with their Persian forms, so stored names always use
            // a single form of each letter.
            val city1 =
                City(city.cityId, city.cityName.replace("ي", "ی").replace("ك", "ک"), city.provinceId)

            if (BoxProvider.INSTANCE.cityBox.get(city.cityId) != null
            )
                BoxProvider.INSTANCE.cityBox.remove(city1)
            BoxProvider.INSTANCE.cityBox.put(city1)
        }
    }

    private fun insertProvinceIntoDb(provinceResponse: ProvinceResponse) {
        // The base province from the response is saved to the session before the province rows are
        // written.
        UserSession.instance!!.saveBaseProvince (provinceResponse.baseProvince)
        for (province in provinceResponse.provinces) {
            val province1 =
                Province(province.provinceId, province.provinceName.replace("ي", "ی").replace("ك", "ک"))
            if (BoxProvider.INSTANCE.provinceBox.get(province.provinceId) != null) {
                BoxProvider.INSTANCE.provinceBox.remove(province1)
            }
            BoxProvider.INSTANCE.provinceBox.put(province1)
        }
    }

    /**
     * Evaluates to null and saves nothing when versions was never set, for example when the
     * settings call failed or got a status other than 1. In that case the stored versions stay old
     * and the next check fetches again.
     */
    private fun saveVersions() = versions?.let {
        UserSession.instance!!.saveCategoryVersion(it.first)
        UserSession.instance!!.saveFeaturedProductVersion(it.second)
    }

    /**
     * Asks the server about one product id. A successful response with status 1 passes its data to
     * showNotificationProducts. Other responses do nothing, and a thrown error sends the screen to
     * retry.
     */
    fun checkAvailableProduct(productId: String) {

        val subscribe = ApiRepository.checkAvailableProduct(productId)
            .subscribeBy(onError = {

                Helpers.logThrowable(
                    it,
                    Helpers.errorMessage(
                        it,
                        "it",
                        "splash errorToast: "
                    )
                )
                splashNavigator?.retry()
            }) {


                if (it.isSuccessful) {
                    if (it.body()!!.status == 1) {
                        logError("checkAvailableProduct: ${Gson().toJson(it.body()!!)}")
                        splashNavigator?.showNotificationProducts(
                            it.body()!!.data
                        )
                    }

                }
            }

        compositeDisposable?.add(subscribe)

    }

    /**
     * Loads server settings and stores the minimum order, the shipping flag and the web view URL
     * in the session. It then compares the server's category and product versions with the ones
     * stored in UserSession. It goes straight home only when both versions match and apiVersion is
     * at most 4; every other successful case calls startFetchDataApiCall.
     */
    fun getSettingsApiCall() {
        val subscribe = ApiRepository.getApiSettings()
            .subscribeBy(onError = {
                Helpers.logThrowable(
                    it,
                    Helpers.errorMessage(
                        it,
                        "it",
                        "onError(getSettingsApiCall): "
                    )
                )

                splashNavigator?.retry()
            }
            ) {
                // A non-2xx response sends the screen to retry. A 2xx response whose status is not
                // 1 takes no action, so the screen gets no callback.
                if (it.isSuccessful) {
                    if (it.body()!!.status == 1) {

                        val settings = it.body()!!.settings

                        UserSession.instance?.saveMinOrder(it.body()!!.settings.min_order)
                        UserSession.instance?.saveShippingActive(it.body()!!.settings.shipping_active)

                        val categoryVersion = it.body()!!.settings.category_version
                        val featuredProductVersion = it.body()!!.settings.product_version
                        // Held in memory rather than saved now; saveVersions writes it only after
                        // fetchDataApiCall has stored the new data.
                        versions = Pair(categoryVersion, featuredProductVersion)
                        val webViewUrl = it.body()!!.settings.web_view_url
                        UserSession.instance!!.saveWebViewUrl(webViewUrl)
                        logError("cat versions === ${categoryVersion}  ${UserSession.instance!!.categoryVersion}")
                        var flag = false
                        // Example: stored versions 3 and 5, server 3 and 5, apiVersion 4 goes
                        // home. The same versions with apiVersion 5 calls startFetchDataApiCall
                        // with flag set. A stored category version of 2 against the server's 3
                        // skips this block and calls it below.
                        if (UserSession.instance!!.categoryVersion == categoryVersion &&
                            UserSession.instance!!.featuredProductVersion == featuredProductVersion
                        ) {

                            // apiVersion, and the Android URL passed twice, are forwarded so the
                            // screen can act on a newer API level even when the cached data is
                            // current.
                            if (4 < settings.apiVersion) {
                                splashNavigator?.startFetchDataApiCall(
                                    settings.apiVersion,
                                    settings.app_url_android,
                                    settings.app_url_android
                                )

                                flag = true
                            } else {
                                splashNavigator?.goToHomePage(0)
                                // Returning here ends the callback, so the fetch block below
                                // cannot also run.
                                return@subscribeBy
                            }

                        }

                        // Reached with flag false only when either stored version differs from the
                        // server's.
                        if (!flag) {

                            splashNavigator?.startFetchDataApiCall(
                                settings.apiVersion,
                                settings.app_url_android,
                                settings.app_url_android
                            )

                        }
                    }
                } else
                    splashNavigator?.retry()

            }

        compositeDisposable?.add(subscribe)

    }

    /**
     * Each call returns a new LiveData that receives a single value, either the response body or
     * null. Observers of an earlier call's LiveData get nothing from later calls.
     */
    fun getUserGroup(): LiveData<UserGroupResponse> {
        val data = MutableLiveData<UserGroupResponse>()
        val subscribe = ApiRepository.getUserGroups()
            .subscribeBy(
                onError = {
                    Helpers.logThrowable(
                        it,
                        Helpers.errorMessage(
                            it,
                            "it",
                            "splash errorToast: "
                        )
                    )
                    // Observers take null as a failed call.
                    data.value = null
                }
            ) {
                // body() is null for a non-2xx response, so observers get null here as well as on
                // error.
                data.value = it.body()
            }
        compositeDisposable?.add(subscribe)

        return data

    }

    /**
     * Disposing the shared CompositeDisposable cancels every pending chain, so no callback reaches
     * the navigator once the ViewModel is cleared.
     */
    override fun onCleared() {
        if (compositeDisposable?.isDisposed == false)
            compositeDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Holds the screen until it is replaced; callbacks sent before this call are lost.
     */
    fun setSplashNavigator(splashNavigator: SplashView) {
        this.splashNavigator = splashNavigator
    }

}
