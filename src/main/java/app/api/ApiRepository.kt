/*
 * Routes the app's remote calls through one singleton. Each method forwards its arguments to
 * ApiClient.apiService and returns the resulting Single, with the request run on the RxJava io
 * scheduler and the result delivered on the Android main thread. Most methods pass values straight
 * through under the service's parameter names. A few build a multipart form body themselves and
 * add the device id and api token read from UserSession.instance. Retrofit Singles are cold, so
 * nothing is sent until a caller subscribes, and each subscription sends a new request.
 */
package app.api

import android.util.Log

import app.auth.model.LoginModel
import app.bonus.BonusResponse
import app.cart.model.CashResponse
import app.cart.model.CheckoutResponse
import app.cart.model.OrderResponse
import app.cart.model.PaymentResponse
import app.cart.model.ShippingResponse
import app.comment.CommentResponse
import app.db.offer.ApiSettings
import app.db.offer.AvailableProductResponse
import app.db.offer.BaseResponse
import app.db.offer.GetTicketResponse
import app.db.offer.MainPageResponse
import app.db.offer.ProfileResponse
import app.db.offer.SendTicketResponse
import app.db.offer.SpecialtiesResponse
import app.db.offer.TicketMsgResponse
import app.db.offer.TicketReplayResponse
import app.db.offer.TicketResponse
import app.db.offer.UserGroupResponse
import app.db.offer.VendorProductsResponse
import app.db.offer.VendorResponse
import app.doctor.model.AllSliderResponse
import app.doctor.model.BrandModel
import app.doctor.model.FeaturedProductsResponse
import app.orderhistory.OrderHistoryResponse
import app.preview.model.BreadCrumb
import app.preview.model.ProductDetailResponse
import app.search.model.ProductsListResponse
import app.search.model.SearchOfferResponse
import app.splash.db.CategoryResponse
import app.splash.db.CityResponse
import app.splash.db.ProvinceResponse
import app.util.UserSession

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.ResponseBody

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

/**
 * A Kotlin object, so it has a single instance and holds no state of its own; the only shared
 * input is UserSession.instance, which the form-building methods read when they are invoked.
 */
object ApiRepository {

    private fun createPartFromString(s: String?): RequestBody =
        RequestBody.create(MultipartBody.FORM, s ?: "")


    /**
     * Builds the checkout form by hand instead of passing arguments to the service, so that the
     * optional field and the repeated item field can vary per call.
     */
    fun checkout(shippingType: String? = null, productIds: List<String>): Single<Response<CheckoutResponse>> {

        // The credentials are read synchronously with !!, so a null UserSession.instance throws a
        // NullPointerException straight to the caller instead of arriving through the Single's
        // error path; the other form-building methods below behave the same way.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("device_id", UserSession.instance!!.deviceId)
            .addFormDataPart("api_token", UserSession.instance!!.token)

        // A null shippingType leaves the shipping_type field out of the body entirely rather than
        // sending an empty value.
        if(shippingType!=null){
            builder.addFormDataPart("shipping_type",shippingType)
        }

        if (productIds.isNotEmpty()) {
            for (productId in productIds) {
                // items[] is added once per id, in list order: for ["12", "15"] the body carries
                // two items[] parts, 12 then 15. An empty list adds none, leaving only the
                // credentials and any shipping_type.
                builder.addFormDataPart("items[]", productId)
            }
        }

        val body = builder.build()

        // subscribeOn moves the network work to the io scheduler and observeOn hands the Response
        // back to the main thread; every method below uses the same pairing.
        return ApiClient.apiService.checkout(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike checkout, the values go to the service as separate arguments and no credentials are
     * added here: shipping_code is sent as shippingType, products as items and delivery_time as
     * deliveryTime.
     */
    fun order(shipping_code: String,products:List<String>,delivery_time: String): Single<Response<OrderResponse>> {
        return ApiClient.apiService.order(
            shippingType = shipping_code,
            items = products,
            deliveryTime = delivery_time
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun payment(amount: String): Single<Response<PaymentResponse>> {
        return ApiClient.apiService.payment(amount = amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * phone_number is forwarded as phoneNumber. doLogin below takes the same kind of number
     * together with an activate_code and a google_token.
     */
    fun getCode(phone_number: String): Single<Response<BaseResponse>> {
        return ApiClient.apiService.getCode(phoneNumber = phone_number).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun doLogin(
        phone_number: String,
        activate_code: String,
        google_token: String,
    ): Single<Response<LoginModel>> {
        return ApiClient.apiService.doLogin(
            phoneNumber = phone_number,
            activateCode = activate_code,
            googleToken = google_token
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    fun getApiSettings(): Single<Response<ApiSettings>> {
        return ApiClient.apiService.getApiSettings().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getMainPageSettings(): Single<Response<MainPageResponse>> {
        return ApiClient.apiService.getMainPageSettings().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isAvailable is non-null and defaults to 0, and perPage defaults to 10. The other filters
     * default to null.
     */
    fun getProductList(
        page: Int? = null,
        perPage: Int? = 10,
        keyword: String? = null,
        sort: String? = null,
        categoryId: Long? = null,
        multiTiered: Int? = null,
        isAvailable: Long = 0,
        random: Int? = null,
    ): Single<Response<ProductsListResponse>> {
        // page is sent as offset and perPage as limit, so a call with all defaults sends limit 10,
        // isAvailable 0 and no offset. retry(5) resubscribes after an emitted error up to five
        // more times, so a failing call is tried at most six times before the error reaches the
        // subscriber. Because the result is wrapped in Response, an HTTP error status arrives as
        // an ordinary value and does not trigger a retry.
        return ApiClient.apiService.getProductList(
            categoryId = categoryId,
            isAvailable = isAvailable,
            offset = page,
            limit = perPage,
            keyword = keyword,
            sort = sort,
            multiTiered = multiTiered,
            random = random
        ).retry(5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    fun getFeaturedProductList(
        type: Int,
        categoryId: Int? = null,
        limit: Int? = null
    ): Single<Response<FeaturedProductsResponse>> {
        return ApiClient.apiService.getFeaturedProductList(
            type = type,
            categoryId = categoryId,
            limit = limit
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same arguments as getFeaturedProductList and returns the same
     * FeaturedProductsResponse type, but goes to a different service call.
     */
    fun getOfferProductList(
        type: Int,
        categoryId: Int? = null,
        limit: Int? = null
    ): Single<Response<FeaturedProductsResponse>> {
        return ApiClient.apiService.getOfferProductList(
            type = type,
            categoryId = categoryId,
            limit = limit
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    fun getBrandList(
        sortType: Int? = null,
        brandId: Int? = null
    ): Single<Response<BrandModel>> {
        // sortType and brandId are passed by position, so their order must match the service
        // method's parameters.
        return ApiClient.apiService.getBrandList(
            sortType,
            brandId
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * cartPrice is optional and defaults to null; it is forwarded unchanged.
     */
    fun getBonus(cartPrice: Long? = null): Single<Response<BonusResponse>> {
        return ApiClient.apiService.getBonus(cartPrice = cartPrice).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getCityList(): Single<Response<CityResponse>> {
        return ApiClient.apiService.getCityList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    fun getProvinceList(): Single<Response<ProvinceResponse>> {
        return ApiClient.apiService.getProvinceList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getUserGroups(): Single<Response<UserGroupResponse>> {
        return ApiClient.apiService.getUserGroup().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getSpecialties(): Single<Response<SpecialtiesResponse>> {
        return ApiClient.apiService.getSpecialties().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the doctor variant of the profile through the same saveProfile service call as
     * saveProfile below. The field set differs: it includes birthday, specialty, phone and medical
     * code, and it has no address fields.
     */
    fun saveDoctorProfile(
        birthday: String,
        specialtyId: Int,
        phone: String,
        google_token: String,
        first_name: String,
        last_name: String,
        national_code: String,
        medical_code: String,
    ): Single<Response<BaseResponse>> {

        // national_code goes out under the key nid and medical_code under nezaam, and specialtyId
        // is sent as its decimal text, for example 7 becomes "7".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("first_name", first_name)
            .addFormDataPart("last_name", last_name)
            .addFormDataPart("device_id", UserSession.instance!!.deviceId)
            .addFormDataPart("api_token", UserSession.instance!!.token)
            .addFormDataPart("google_token", google_token)
            .addFormDataPart("birthday", birthday)
            .addFormDataPart("specialty_id", specialtyId.toString())
            .addFormDataPart("phone", phone)
            .addFormDataPart("nid", national_code)
            .addFormDataPart("nezaam", medical_code)
            .build()

        return ApiClient.apiService.saveProfile(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun saveProfile(
        first_name: String,
        last_name: String,
        nid: String,
        country: String,
        provinceId: String,
        cityId: String,
        address: String,
        postal_code: String,
        google_token: String
    ): Single<Response<BaseResponse>> {
        // provinceId is sent under the key state and cityId under city. Every argument is required
        // and added as a text part, so an empty string is sent as an empty field rather than left
        // out.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("device_id", UserSession.instance!!.deviceId)
            .addFormDataPart("api_token", UserSession.instance!!.token)
            .addFormDataPart("google_token", google_token)
            .addFormDataPart("first_name", first_name)
            .addFormDataPart("last_name", last_name)
            .addFormDataPart("nid", nid)
            .addFormDataPart("country", country)
            .addFormDataPart("state", provinceId)
            .addFormDataPart("city", cityId)
            .addFormDataPart("address", address)
            .addFormDataPart("postal_code", postal_code)
            .build()
        return ApiClient.apiService.saveProfile(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getProfile(): Single<Response<ProfileResponse>> {
        return ApiClient.apiService.getProfile().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the given files in one multipart request together with the session credentials.
     */
    fun attachmentDoctorFiles(files: ArrayList<File>): Single<Response<ProfileResponse>> {

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("device_id", UserSession.instance!!.deviceId)
        builder.addFormDataPart("api_token", UserSession.instance!!.token)

        for (file in files) {
            builder.addFormDataPart("images[]", file.name, RequestBody.create("image/*".toMediaType(), file))
        }
        val body = builder.build()

        return ApiClient.apiService.attachmentDoctorFiles(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getShippingList(): Single<Response<ShippingResponse>> {
        return ApiClient.apiService.getShippingList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun setBonus(bonus_code: String): Single<Response<BaseResponse>> {
        // bonus_code is sent together with the session credentials as a form body; getBonus above
        // is a separate service call that takes only an optional cartPrice.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("device_id", UserSession.instance!!.deviceId)
            .addFormDataPart("api_token", UserSession.instance!!.token)
            .addFormDataPart("bonus_code", bonus_code)
            .build()
        return ApiClient.apiService.setBonus(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getCash(): Single<Response<CashResponse>> {
        return ApiClient.apiService.getCash().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getOrderList(): Single<Response<OrderHistoryResponse>> {
        return ApiClient.apiService.getOrderList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * rateCount is forwarded as rate with no range check here, so any Int reaches the service.
     */
    fun submitProductRate(productId: Long, rateCount: Int): Single<Response<BaseResponse>> {
        return ApiClient.apiService.submitProductRate(productId = productId, rate = rateCount)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * comment is passed as is; no length or emptiness check happens before the request.
     */
    fun submitProductComment(productId: Long, comment: String): Single<Response<BaseResponse>> {
        return ApiClient.apiService.submitProductComment(productId = productId, comment = comment)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    fun getRelatedProducts(productId: Int): Single<Response<FeaturedProductsResponse>> {
        return ApiClient.apiService.getRelatedProducts(productId = productId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike most calls here, productId is passed by position.
     */
    fun getComments(productId: Long): Single<Response<CommentResponse>> {
        return ApiClient.apiService.getComments(productId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * slider_name defaults to main_app. The body is typed as Any, so callers must inspect or cast
     * it themselves.
     */
    fun getSlider(slider_name: String = "main_app"): Single<Response<Any>> {
        return ApiClient.apiService.getSlider(sliderName = slider_name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCategoryList(
        categoryId: Long? = 0,
        depth: Long? = 0
    ): Single<Response<CategoryResponse>> {
        // categoryId and depth are passed by position. Both default to 0 rather than null, so
        // omitting them still sends a value.
        return ApiClient.apiService.getCategoryList(categoryId, depth).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body is a bare ArrayList of BreadCrumb rather than a wrapper response type.
     */
    fun getBreadcrumbs(categoryId: Int): Single<Response<ArrayList<BreadCrumb>>>  {
        return ApiClient.apiService.getBreadcrumbs(categoryId = categoryId).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllSliders(): Single<Response<AllSliderResponse>> {
        return ApiClient.apiService.getAllSliders().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProductDetail(productId: Long): Single<Response<ProductDetailResponse>> {
        // This log line runs when the method is called, not when the request is sent, so it fires
        // even if the returned Single is never subscribed.
        Log.e("TAG", "getProductDetail : " + productId);
        return ApiClient.apiService.getProductDetail(productId = productId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSearchOffers(
        keyword: String,
        limit: Int,
        categoryId: Int
    ): Single<Response<SearchOfferResponse>> {
        // keyword, limit and categoryId are passed by position and must keep the ApiService
        // order.
        return ApiClient.apiService.getSearchOffers(keyword, limit, categoryId).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun getFile(url:String): Single<Response<ResponseBody>> {
        // url is handed to downloadFile unchanged, and the raw ResponseBody is returned without
        // any parsing; reading and closing it is left to the subscriber.
        return ApiClient.apiService.downloadFile(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun getVendorTickets(): Single<Response<GetTicketResponse>> {
        return ApiClient.apiService.getVendorTickets().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * replayText is sent as ticketText for the ticket identified by ticketId.
     */
    fun replayTicket(ticketId: Int, replayText: String): Single<Response<TicketReplayResponse>> {
        return ApiClient.apiService.replayTicketMessage(ticketId = ticketId, ticketText = replayText)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    fun getTicketSettings(): Single<Response<TicketResponse>>
    {
        return ApiClient.apiService.getTicketSettings().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getVendorProducts(): Single<Response<VendorProductsResponse>>
    {
        return ApiClient.apiService.getVendorProducts().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun setVendorProducts(data:String): Single<Response<VendorResponse>>
    {
        // data is forwarded as a single string; any encoding of the product data into it is done
        // by the caller.
        return ApiClient.apiService.setVendorProducts(data = data).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * productqty is passed through unchanged.
     */
    fun checkAvailableProduct(productqty: String): Single<Response<AvailableProductResponse>>
    {
        return ApiClient.apiService.checkAvailableProduct(productqty).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun sendTicket(
        typeId: String,
        productId: String,
        subject: String,
        msgText: String
    ): Single<Response<SendTicketResponse>>
    {
        // typeId is sent as categoryType and msgText as text. All four values are strings,
        // productId included, and none are checked here.
        return ApiClient.apiService.sendTicket(
            categoryType = typeId,
            productId = productId,
            subject = subject,
            text = msgText
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun getTicketsById(tickedId: Int): Single<Response<TicketMsgResponse>>
    {
        // tickedId is forwarded as ticketId.
        return ApiClient.apiService.getTicketMessageById(ticketId = tickedId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    fun sendProductForPrice(productId:Int, offerId:Int): Single<Response<BaseResponse>>
    {
        // productId and offerId are passed by name, so their order here does not need to match the
        // service method.
        return ApiClient.apiService.sendProductForPrice(productId = productId, offerId = offerId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }


    fun getChargeList(): Single<Response<Any>>
    {
        // Like getSlider, this call returns an untyped Any body that callers must cast.
        return ApiClient.apiService.getChargeList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
