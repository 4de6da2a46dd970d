package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_order; status 1 means the order was placed.
 */
data class OrderResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: OrderData
)
