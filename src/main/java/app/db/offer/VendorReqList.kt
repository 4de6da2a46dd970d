/*
 * Top-level wrapper whose data key holds a list of VendorReqData.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName

data class VendorReqList( @SerializedName("data") val data: List<VendorReqData>)
