package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_ticketing_settings.
 */
data class TicketResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: TicketSettings
)
