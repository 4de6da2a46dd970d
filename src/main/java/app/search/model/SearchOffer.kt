/*
 * Search result entry naming an offer, with its category id and the nested category record.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class SearchOffer(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("category_id") val category_id: Int,
    @SerializedName("category") val category: Category
)
