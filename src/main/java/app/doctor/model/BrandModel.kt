/*
 * Parsed reply holding a status code, a message and brand entries under "data".
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class BrandModel (

    @SerializedName("status") val status : Int,
    @SerializedName("message") val message : String,
    @SerializedName("data") val data : List<BrandData>
)
