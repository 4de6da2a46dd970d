package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * The data of rpsapi_get_ticketing_settings: ticket types and statuses.
 */
data class TicketSettings(
    @SerializedName("ticket_types")
    val ticket_types: ArrayList<TicketTypes>,
    @SerializedName("ticket_statuses")
    val ticket_statuses: List<TicketStatuses>
)
