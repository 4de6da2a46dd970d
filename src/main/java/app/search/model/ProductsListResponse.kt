/*
 * Response envelope holding a status code, a message and the product list taken from the data key.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class ProductsListResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val products: List<Product>
)
