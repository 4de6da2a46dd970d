/*
 * Gson fills the token string from the response's api_token field.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class TokenModel(
    @SerializedName("api_token") val token: String
)
