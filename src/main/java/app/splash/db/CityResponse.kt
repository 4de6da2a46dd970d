/*
 * Gson fills this wrapper with status, message and cities read from the "data" key.
 */
package app.splash.db

import com.google.gson.annotations.SerializedName
import com.zalnorix.ui.splash.model.City

data class CityResponse(

    @SerializedName("status")
    var status: Int,

    @SerializedName("message")
    var message: String,

    @SerializedName("data")
    var cities: List<City>,
)
