package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * Order summary from rpsapi_get_checkout. All amounts are in rials.
 */
data class CheckoutData(
    @SerializedName("total_price")
    val total_price: Long,
    @SerializedName("absence")
    val absence: Long,
    @SerializedName("shipping_price")
    val shipping_price: Long,
    @SerializedName("bonus_price")
    val bonus_price: Long,
    @SerializedName("order_price")
    val order_price: Long,
    @SerializedName("total_tax")
    val total_tax: Long
)
