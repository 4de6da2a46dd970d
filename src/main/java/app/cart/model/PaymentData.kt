package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * The reservation number that goes into the bank gateway URL.
 */
data class PaymentData(
    @SerializedName(value = "reservation_number", alternate = ["res_num"])
    val reservationNumber: Long
)
