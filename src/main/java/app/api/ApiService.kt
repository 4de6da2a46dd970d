/*
 * Declares the Retrofit endpoints the app calls for settings, login, profile, catalog, cart,
 * ticket, vendor and order data, each as a path resolved against the client's base URL. Retrofit
 * builds the implementation, and each method returns an RxJava Single that sends its request only
 * when subscribed. Many methods send device_id and api_token as query or form values whose
 * defaults read UserSession through Helpers, so they use the session stored at the time of the
 * call. Null query or form values are left out of the request, and a list field such as items[] is
 * repeated once for each element.
 */
package app.api

import androidx.annotation.Keep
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
import app.comment.CommentResponse
import app.orderhistory.OrderHistoryResponse
import app.auth.model.LoginModel
import app.bonus.BonusResponse
import app.cart.model.CashResponse
import app.cart.model.CheckoutResponse
import app.cart.model.OrderResponse
import app.cart.model.PaymentResponse
import app.cart.model.ShippingResponse
import app.doctor.model.AllSliderResponse
import app.doctor.model.BrandModel
import app.doctor.model.FeaturedProductsResponse
import app.preview.model.BreadCrumb
import app.preview.model.ProductDetailResponse
import app.search.model.ProductsListResponse
import app.search.model.SearchOfferResponse
import app.splash.db.CategoryResponse
import app.splash.db.CityResponse
import app.splash.db.ProvinceResponse
import app.support.util.Helpers
import app.util.UserSession

import io.reactivex.Single

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit client for calling base api endpoints
 */
public interface ApiService {

    /**
     * Simple Get
     */
    @GET("rpsapi_get_api_settings")
    fun getApiSettings(): Single<Response<ApiSettings>>

    /**
     * Every Single here emits a Response even for non-2xx statuses, so check isSuccessful before
     * reading the body. The Single errors only on network or conversion failure. Defaults such as
     * Helpers.getDeviceIdOf(UserSession) are evaluated on each call that omits the argument, so the device id
     * and token are read at call time.
     */
    @GET("rpsapi_get_sms")
    fun getCode(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("line_number") phoneNumber: String
    ): Single<Response<BaseResponse>>

    /**
     * Because deviceId comes first and has a default, callers must name the later arguments to
     * keep the session device id, e.g. doLogin(phoneNumber = p, activateCode = c); a positional
     * call would put p into deviceId. googleToken defaults to an empty string, not null, so
     * google_token is still sent with an empty value.
     */
    @GET("rpsapi_register")
    fun doLogin(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("line_number") phoneNumber: String,
        @Query("activate_code") activateCode: String,
        @Query("google_token") googleToken: String = "",
    ): Single<Response<LoginModel>>

    /**
     * Both parameters have defaults, so a bare getProfile() sends the current session's device id
     * and token.
     */
    @GET("rpsapi_get_profile")
    fun getProfile(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession)
    ): Single<Response<ProfileResponse>>

    @Keep
    @POST("rpsapi_save_profile")
    fun saveProfile(
        @Body body: RequestBody
    ): Single<Response<BaseResponse>>

    /**
     * cartPrice defaults to null and is then left out of the URL. Passing 150000 adds
     * cart_price=150000 after the token and device id.
     */
    @GET("rpsapi_get_bonus")
    fun getBonus(
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("cart_price") cartPrice: Long? = null
    ): Single<Response<BonusResponse>>

    /**
     * As with saveProfile, the whole payload comes from the caller's RequestBody.
     */
    @Keep
    @POST("rpsapi_set_bonus")
    fun setBonus(
        @Body body: RequestBody
    ): Single<Response<BaseResponse>>

    /**
     * Takes no parameters, so the request carries no session values.
     */
    @GET("rpsapi_get_cities")
    fun getCityList(): Single<Response<CityResponse>>

    @Keep
    @GET("rpsapi_get_main_sliders")
    fun getAllSliders(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession)
    ): Single<Response<AllSliderResponse>>

    /**
     * Here apiToken comes before deviceId, the reverse of getAllSliders. Both are Strings, so
     * swapped positional arguments still compile and send each value under the wrong name.
     */
    @Keep
    @GET("rpsapi_get_mainpage_settings")
    fun getMainPageSettings(
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession)
    ): Single<Response<MainPageResponse>>

    @Keep
    @GET("rpsapi_get_states")
    fun getProvinceList(): Single<Response<ProvinceResponse>>

    /**
     * The response type is Any, so the body is whatever the configured converter produces for an
     * untyped target, and callers must inspect or cast it. sliderName follows two defaulted
     * parameters and has to be passed by name.
     */
    @Keep
    @GET("rpsapi_get_slider")
    fun getSlider(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("slider_name")sliderName: String
    ): Single<Response<Any>>

    /**
     * Also returns an untyped Any body, which needs the same handling as getSlider.
     */
    @Keep
    @GET("rpsapi_get_chargeList")
    fun getChargeList(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession)
    ): Single<Response<Any>>

    /**
     * Every filter except isAvailable defaults to null and is omitted. isAvailable defaults to 0,
     * so is_available=0 is sent unless the caller passes null or another value. For example,
     * categoryId = 5, offset = 20, limit = 10 appends category_id=5, is_available=0, offset=20 and
     * limit=10, in that order, after device_id and api_token.
     */
    @Keep
    @GET("rpsapi_product_list")
    fun getProductList(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("category_id") categoryId: Long?=null,
        @Query("is_available") isAvailable: Long?=0,
        @Query("offset") offset: Int? =  null,
        @Query("limit") limit: Int? = null,
        @Query("keyword") keyword : String? = null,
        @Query("sort") sort : String? = null,
        @Query("multi_tiered") multiTiered : Int? = null,
        @Query("random") random : Int? = null,
    ): Single<Response<ProductsListResponse>>

    /**
     * Sends no session values, and with both arguments null the request has no query string at
     * all.
     */
    @Keep
    @GET("rpsapi_category_list")
    fun getCategoryList(
        @Query("category_id") categoryId: Long?=null,
        @Query("depth") depth: Long?=null,
    ): Single<Response<CategoryResponse>>


    /**
     * All three parameters are non-null, so keyword, limit and category_id are always sent.
     * ALL_CATEGORIES is an Int 0 that fits categoryId.
     */
    @Keep
    @GET("rpsapi_get_suggest")
    fun getSearchOffers(
        @Query("keyword") keyword: String,
        @Query("limit") limit: Int,
        @Query("category_id")categoryId: Int,
    ): Single<Response<SearchOfferResponse>>


    /**
     * productId must be given by name because it follows the two defaulted parameters.
     */
    @Keep
    @GET("rpsapi_get_related_products")
    fun getRelatedProducts(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("product_id") productId: Int,
    ): Single<Response<FeaturedProductsResponse>>


    /**
     * type is sent as distinction_type and accepts any Int. categoryId and limit are dropped when
     * null.
     */
    @Keep
    @GET("rpsapi_get_featured_products")
    fun getFeaturedProductList(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("distinction_type")type: Int,
        @Query("category_id") categoryId: Int? = null,
        @Query("limit") limit: Int? = null,
    ): Single<Response<FeaturedProductsResponse>>


    /**
     * Takes the same parameters and returns the same response type as getFeaturedProductList, but
     * uses a different path, so both results can go through the same handling.
     */
    @Keep
    @GET("rpsapi_get_selective_products")
    fun getOfferProductList(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("distinction_type")type: Int,
        @Query("category_id") categoryId: Int? = null,
        @Query("limit") limit: Int? = null,
    ): Single<Response<FeaturedProductsResponse>>

    /**
     * These are compile-time constants, reached as ApiService.NAME. The three distinction values
     * are plain Ints, so nothing in the method signatures limits type to 1, 2 or 3.
     */
    companion object {
        // Best Seller
        const val DISTINCTION_TYPE_BEST_SELLER = 1

        // Advertisement
        const val DISTINCTION_TYPE_ADVERTISEMENT = 2

        // Both Best Seller and Advertisement type
        const val DISTINCTION_TYPE_BOTH = 3

        // all categories
        const val ALL_CATEGORIES = 0

        // No method here uses LIMIT as a default. Every limit parameter stays null, and so absent,
        // unless a caller passes a value such as this one.
        const val LIMIT = 10
    }

    /**
     * productId is a Long here, while getRelatedProducts and sendProductForPrice take an Int, so a
     * caller holding a Long must convert it for those two.
     */
    @Keep
    @GET("rpsapi_get_product")
    fun getProductDetail(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("product_id") productId: Long
    ): Single<Response<ProductDetailResponse>>

    /**
     * Sends only product_id, with no session values.
     */
    @Keep
    @GET("rpsapi_get_product_comments")
    fun getComments(
        @Query("product_id") productId: Long
    ): Single<Response<CommentResponse>>

    @Keep
    @FormUrlEncoded
    @POST("rpsapi_submit_product_comment")
    fun submitProductComment(
        @Field("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Field("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Field("product_id") productId: Long,
        @Field("comment") comment: String
    ): Single<Response<BaseResponse>>


    /**
     * offers is a single String, so any set of offers must be joined by the caller into the format
     * the endpoint reads. Retrofit percent-encodes the result.
     */
    @Keep
    @GET("rpsapi_check_offer_stock")
    fun checkAvailableProduct(
        @Query("offers") offers: String
    ): Single<Response<AvailableProductResponse>>


    @Keep
    @POST("rpsapi_get_checkout")
    fun checkout(
        @Body requestBody: RequestBody
    ): Single<Response<CheckoutResponse>>


    /**
     * The path includes a fixed query pair that Retrofit keeps in the URL. The token, device id,
     * product_id and rate go in the form body.
     */
    @Keep
    @FormUrlEncoded
    @POST("rpsapi_submit_product_rate?ggg=775")
    fun submitProductRate(
        @Field("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Field("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Field("product_id") productId: Long,
        @Field("rate") rate: Int
    ): Single<Response<BaseResponse>>

    /**
     * From here on the token parameter is named api_token rather than apiToken, so named-argument
     * calls must use api_token.
     */
    @Keep
    @GET("rpsapi_get_vendor_products")
    fun getVendorProducts(
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession)
    ): Single<Response<VendorProductsResponse>>

    /**
     * data is a single form field holding the whole payload as a String, so structured data must
     * be serialized by the caller before the call.
     */
    @Keep
    @FormUrlEncoded
    @POST("rpsapi_edit_vendor_products")
    fun setVendorProducts(
        @Field("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Field("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Field("data") data: String
    ): Single<Response<VendorResponse>>




    @Keep
    @GET("rpsapi_get_cash")
    fun getCash(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession)
    ): Single<Response<CashResponse>>






    //==============Ticket Api============================//

    @Keep
    @GET("rpsapi_get_ticketing_settings")
    fun getTicketSettings(
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession)
    ): Single<Response<TicketResponse>>


    /**
     * type_id and product_id are non-null Strings, so numeric ids must be turned into text first.
     * All four ticket fields are always sent.
     */
    @Keep
    @FormUrlEncoded
    @POST("rpsapi_submit_vendor_ticket")
    fun sendTicket(
        @Field("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Field("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Field("type_id") categoryType:String,
        @Field("product_id") productId:String,
        @Field("subject") subject:String,
        @Field("msg_text") text:String,
    ): Single<Response<SendTicketResponse>>



    @Keep
    @GET("rpsapi_get_vendor_tickets")
    fun getVendorTickets(
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession)
    ): Single<Response<GetTicketResponse>>



    /**
     * ticketId is an Int sent as ticket_id, and replayTicketMessage uses the same Int for its form
     * field.
     */
    @Keep
    @GET("rpsapi_get_vendor_ticket_msgs")
    fun getTicketMessageById(
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("ticket_id") ticketId:Int,
    ): Single<Response<TicketMsgResponse>>





    /**
     * Posts reply_text tied to ticket_id and returns a TicketReplayResponse rather than a
     * BaseResponse.
     */
    @Keep
    @FormUrlEncoded
    @POST("rpsapi_reply_vendor_msg")
    fun replayTicketMessage(
        @Field("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Field("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Field("ticket_id") ticketId:Int,
        @Field("reply_text") ticketText:String,
    ): Single<Response<TicketReplayResponse>>


    //=========== Specialties =======================================//

    @Keep
    @GET("rpsapi_get_specialties")
    fun getSpecialties(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession)
    ): Single<Response<SpecialtiesResponse>>

    //=========== UserGroup =======================================//

    @Keep
    @GET("rpsapi_get_user_groups")
    fun getUserGroup(
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession)
    ): Single<Response<UserGroupResponse>>

    //=========== Breadcrumbs =======================================//

    @Keep
    @GET("rpsapi_get_breadcrumbs")
    fun getBreadcrumbs(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Query("category_id") categoryId:Int
    ): Single<Response<ArrayList<BreadCrumb>>>


    //==============user  Api============================//



    @Keep
    @GET("rpsapi_order_list")
    fun getOrderList(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
    ): Single<Response<OrderHistoryResponse>>


    //========shippment api ==================//

    @Keep
    @GET("rpsapi_get_shipping_types")
    fun getShippingList(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") api_token: String = Helpers.getTokenOf(UserSession),
    ): Single<Response<ShippingResponse>>

    //========Cart api ==================//


    @Keep
    @FormUrlEncoded
    @POST("rpsapi_order")
    fun order(
        @Field("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Field("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Field("shipping_type") shippingType: String,
        @Field("items[]") items: List<String>,
        @Field("delivery_time") deliveryTime: String,
    ): Single<Response<OrderResponse>>


    /**
     * amount is a String, so the caller controls its formatting; "150000" is sent as amount=150000
     * in the form body.
     */
    @Keep
    @FormUrlEncoded
    @POST("rpsapi_payment_request")
    fun payment(
        @Field("api_token") api_token: String = Helpers.getTokenOf(UserSession),
        @Field("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Field("amount") amount: String,
    ): Single<Response<PaymentResponse>>

    @GET
    fun downloadFile(
        @Url url: String,
    ): Single<Response<ResponseBody>>




    /**
     * Although this is a POST, it has no body: all four values go into the URL query string.
     */
    @Keep
    @POST("rpsapi_inquiry_price")
    fun sendProductForPrice(
        @Query("device_id") deviceId: String = Helpers.getDeviceIdOf(UserSession),
        @Query("api_token") apiToken: String = Helpers.getTokenOf(UserSession),
        @Query("product_id") productId: Int,
        @Query("offer_id")offerId: Int
    ): Single<Response<BaseResponse>>

    /**
     * Both arguments default to null, so getBrandList() sends no query parameters.
     */
    @Keep
    @GET("rpsapi_get_selective_brands")
    fun getBrandList(
        @Query("category_id") categoryId: Int?=null,
        @Query("limit")limit: Int?=null
    ): Single<Response<BrandModel>>


    /**
     * The caller's RequestBody carries the attachments. The response is a ProfileResponse, unlike
     * saveDoctorProfile, which returns a BaseResponse.
     */
    @Keep
    @POST("rpsapi_save_profile_attachment")
    fun attachmentDoctorFiles(
        @Body requestBody: RequestBody
    ): Single<Response<ProfileResponse>>

    /**
     * Uses the same path and signature as saveProfile, so both reach the same endpoint and differ
     * only in name.
     */
    @Keep
    @POST("rpsapi_save_profile")
    fun saveDoctorProfile(
        @Body requestBody: RequestBody
    ): Single<Response<BaseResponse>>


}
