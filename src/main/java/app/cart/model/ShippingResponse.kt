package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_shipping_types.
 */
data class ShippingResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val shippingList: List<Shipping>
)
