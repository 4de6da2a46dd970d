/*
 * Gson target for an API reply: status, message, and the products under the JSON key data.
 */
package app.preview.model

import com.google.gson.annotations.SerializedName

data class ProductDetailResponse (
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val product: List<ProductDetail>
)
