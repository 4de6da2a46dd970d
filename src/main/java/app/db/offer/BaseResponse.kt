package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * The bare status and message reply shared by calls that return no data.
 */
data class BaseResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String
)
