/*
 * Envelope that Gson fills with status, message, and the Specialties list found under the "data"
 * key.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName

data class SpecialtiesResponse(
    @SerializedName("status")
    val status:Int,
    @SerializedName("message")
    val message:String,
    @SerializedName("data")
    val specialties: ArrayList<Specialties>

)
