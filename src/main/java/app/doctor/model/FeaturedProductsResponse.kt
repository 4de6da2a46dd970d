/*
 * Featured products reply; @field: places each name on the backing field, where Gson reads it.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName
import com.zalnorix.ui.home.model.FeaturedProduct

data class FeaturedProductsResponse(
    @field:SerializedName("status") var status: Int,
    @field:SerializedName("message") var message: String,
    @field:SerializedName("data") var products: List<FeaturedProduct>
)
