package app.cart.model

import app.db.offer.PreviewImage
import com.google.gson.annotations.SerializedName

/**
 * One shipping type from rpsapi_get_shipping_types.
 */
data class Shipping(
    @SerializedName("code")
    val code: Int,
    @SerializedName("preview_text")
    val preview_text: String,
    @SerializedName("preview_image")
    val previewImage: PreviewImage?
)
