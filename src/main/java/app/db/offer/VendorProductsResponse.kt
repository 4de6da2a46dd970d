/*
 * Status, message and a nullable VendorData, so callers must handle absent data.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName

data class VendorProductsResponse(
    @SerializedName("status")
    val status: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("data")
    val data: VendorData?
)
