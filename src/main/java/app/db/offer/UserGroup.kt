package app.db.offer

import com.google.gson.annotations.SerializedName

/**
 * One group the user belongs to. Callers compare code with "vendors" and "doctors".
 */
data class UserGroup(
    @SerializedName("code")
    val code: String
)
