/*
 * Describes one ordered item, with its price, quantity, product and the offer attached to it. Gson
 * reads it from JSON, and it can pass between Android components as a Parcelable. writeToParcel
 * writes the scalar fields in a fixed order and then lets the nested offer append itself. CREATOR
 * reads them back in that same order, so any added or reordered field needs the matching change on
 * both sides.
 */
package app.orderhistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderOfferHistory (
    @SerializedName("id") var id: Long,
    @SerializedName("item_id") var itemId: Long,
    @SerializedName("order_id") var orderId: Long,
    @SerializedName("price") var price: Long,
    @SerializedName("product_id") var productId: Long,
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("product_name") var productName: String,

    @SerializedName("offer") var offerHistory: OfferHistory,
) : Serializable, Parcelable{
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(itemId)
        parcel.writeLong(orderId)
        parcel.writeLong(price)
        parcel.writeLong(productId)
        parcel.writeInt(quantity)
        parcel.writeString(productName)
        // The offer's fields follow directly after productName, and OfferHistory.createFromParcel
        // consumes them from that point.
        offerHistory.writeToParcel(parcel, 0)
    }
    companion object CREATOR : Parcelable.Creator<OrderOfferHistory> {
        override fun createFromParcel(parcel: Parcel): OrderOfferHistory {
            return OrderOfferHistory(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                OfferHistory.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<OrderOfferHistory?> { return arrayOfNulls(size) }
    }
}
