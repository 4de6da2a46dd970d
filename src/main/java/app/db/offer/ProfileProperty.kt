/*
 * Gson maps four optional JSON keys onto this Serializable holder; absent keys stay null because
 * every field defaults to null.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileProperty(
    @SerializedName("address")
    val address:String?=null,
    @SerializedName("postal_code")
    val postal_code:Long?=null,
    @SerializedName("nid")
    val nid:String?=null,
    @SerializedName("nezaam")
    val nezaam:String?= null,
) : Serializable
