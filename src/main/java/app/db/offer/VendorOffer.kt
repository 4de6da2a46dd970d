/*
 * One offer with id, price, old price and quantity, each read from the matching JSON key through
 * Gson.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName

data class VendorOffer(

    @SerializedName("id")
    val id: Int,

    @SerializedName("price")
    val price: Long,

    @SerializedName("old_price")
    val old_price: Long,
    @SerializedName("quantity")
    val quantity: Int


)
