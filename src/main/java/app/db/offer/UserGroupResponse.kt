package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * Reply of rpsapi_get_user_groups. A null status is treated as a failed call.
 */
data class UserGroupResponse(
    @SerializedName("status")
    val status: Int?,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: List<UserGroup>
)
