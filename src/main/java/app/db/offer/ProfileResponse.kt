/*
 * Envelope that Gson fills from a reply: status code, message, and the Profile list under "data".
 */
package app.db.offer

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("status")
    val status:Int,
    @SerializedName("message")
    val message:String,
    @SerializedName("data")
    val profileData:ArrayList<Profile>
)
