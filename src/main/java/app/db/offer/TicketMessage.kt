package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * One message of a ticket thread, built as TicketMessage(id, content, createdAt).
 */
data class TicketMessage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("created_at")
    val createdAt: String
)
