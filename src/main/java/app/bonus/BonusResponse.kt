package app.bonus

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_bonus; bonus is 0 when the cart has no bonus.
 */
data class BonusResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("bonus")
    val bonus: Int
)
