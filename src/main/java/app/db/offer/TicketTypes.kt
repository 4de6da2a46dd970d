package app.db.offer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A ticket category. Parcelable because the list travels as the "types_list" extra.
 */
@Parcelize
data class TicketTypes(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String
) : Parcelable
