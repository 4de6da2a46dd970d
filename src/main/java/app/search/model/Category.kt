/*
 * Category record read from JSON, holding its numeric id and display name.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
