package app.db.offer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A vendor ticket. Parcelable because it travels as the "ticket" extra.
 */
@Parcelize
data class Ticket(
    @SerializedName("id")
    val id: Int,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("status_id")
    val status_id: Int,
    @SerializedName("status_updated_at")
    val status_updated_at: String
) : Parcelable
