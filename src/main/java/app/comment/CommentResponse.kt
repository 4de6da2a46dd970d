/*
 * Server reply carrying a status, a message and the comments under its data key.
 */
package app.comment

import com.google.gson.annotations.SerializedName

data class CommentResponse (
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val comments: List<Comment>,
)
