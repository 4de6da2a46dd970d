/*
 * Response envelope that pairs a status code and message with the list of search offers.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class SearchOfferResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data:  List<SearchOffer>
)
