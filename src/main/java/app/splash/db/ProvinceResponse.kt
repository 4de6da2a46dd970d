/*
 * Gson maps status, message, provinces from "data" and a Long from "base_state" into baseProvince.
 */
package app.splash.db

import com.google.gson.annotations.SerializedName
import com.zalnorix.ui.splash.model.Province

data class ProvinceResponse(

    @SerializedName("status")
    var status: Int,

    @SerializedName("message")
    var message: String,

    @SerializedName("base_state")
    var baseProvince: Long,

    @SerializedName("data")
    var provinces: List<Province>,
)
