/*
 * Links one product id to its list of VendorOffer entries.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName

data class VendorReqData(
    @SerializedName("product_id")
    val product_id: Int,

    @SerializedName("offer")
    val offer: List<VendorOffer>
)
