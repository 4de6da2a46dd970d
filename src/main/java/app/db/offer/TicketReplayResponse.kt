package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_reply_vendor_msg; status 1 means the reply was accepted.
 */
data class TicketReplayResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String
)
