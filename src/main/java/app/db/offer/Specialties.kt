/*
 * Name and integer code pair read from JSON, made Serializable so it can be passed whole.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Specialties(
    @SerializedName("name")
    val name:String,
    @SerializedName("code")
    val code:Int
) : Serializable
