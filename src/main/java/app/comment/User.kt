/*
 * Comment author, mapped from the user_fullname JSON field.
 */
package app.comment

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("user_fullname") var userFullName: String
)
