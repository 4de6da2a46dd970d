package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_api_settings. The settings object is read under "settings" or "data".
 */
data class ApiSettings(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName(value = "settings", alternate = ["data"])
    val settings: Settings
)
