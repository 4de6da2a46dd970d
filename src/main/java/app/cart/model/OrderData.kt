package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * The data of rpsapi_order. Callers only log orders, so its JSON is kept as parsed.
 */
data class OrderData(
    @SerializedName("orders")
    val orders: Any?
)
