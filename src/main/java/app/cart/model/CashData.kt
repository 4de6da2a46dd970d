package app.cart.model

import com.google.gson.annotations.SerializedName

/**
 * Wallet balance in rials; callers divide by 10 for toman.
 */
data class CashData(
    @SerializedName("amount")
    val amount: Long
)
