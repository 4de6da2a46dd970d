package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_cash.
 */
data class CashResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: CashData
)
