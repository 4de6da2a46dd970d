/*
 * Holds one comment parsed from JSON by Gson, with its rating points and author.
 */
package app.comment

import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("id") var commentId: Long,
    @SerializedName("points") var points: Float,
    @SerializedName("user") var user: User,
    @SerializedName("comment") var content: String,
)
