package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_check_offer_stock: one entry per offer asked about.
 */
data class AvailableProductResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: ArrayList<AvailableProduct>
)
