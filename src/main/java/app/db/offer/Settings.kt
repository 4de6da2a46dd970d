/*
 * Gson-mapped settings: version numbers, per-platform app links, an optional web view URL, and
 * shipping and minimum-order values.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("api_version")var apiVersion: Long ,
    @SerializedName("product_version")var product_version:Long,
    @SerializedName("category_version")var category_version:Long,
    @SerializedName("app_url_android")val app_url_android:String,
    @SerializedName("app_url_ios")val app_url_ios:String,
    @SerializedName("web_view_url")val web_view_url:String? ,
    @SerializedName("shipping_active")val shipping_active:Int ,
    @SerializedName("min_order")val min_order:Int ,

    )
