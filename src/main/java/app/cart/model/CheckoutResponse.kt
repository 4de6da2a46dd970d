package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_checkout.
 */
data class CheckoutResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: CheckoutData
)
