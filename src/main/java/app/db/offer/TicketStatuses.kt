package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * A ticket status; id matches Ticket.status_id.
 */
data class TicketStatuses(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
