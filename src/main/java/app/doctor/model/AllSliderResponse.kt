/*
 * Parsed reply carrying a status code, a message and the slider groups under "data".
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class AllSliderResponse (
    @SerializedName("status") val status : Int,
    @SerializedName("message") val message : String,
    @SerializedName("data") val allSliderData : List<AllSliderData>
)
