package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_vendor_ticket_msgs.
 */
data class TicketMsgResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: List<TicketMessage>
)
