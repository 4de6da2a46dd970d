package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * Stock of one offer from rpsapi_check_offer_stock. id is the offer id.
 */
data class AvailableProduct(
    @SerializedName("id")
    val id: Long,
    @SerializedName("quantity")
    val quantity: Int
)
