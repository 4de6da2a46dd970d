package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_payment_request.
 */
data class PaymentResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: PaymentData
)
