/*
 * Pairs a brand object with its separately supplied brand id.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class BrandData(

    @SerializedName("brand") val brand : Brand,
    @SerializedName("brand_id") val brandId : Int
)
