/*
 * Gson maps a login response's status, message and nested token object here.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class LoginModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val tokenModel: TokenModel
)
