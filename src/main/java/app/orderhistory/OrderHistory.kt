/*
 * Holds one past order, its header values and its list of offer lines, as parsed from JSON by Gson
 * and passed between components as Parcelable or Serializable. The parcel layout is the six header
 * values in constructor order, then the offer count, then each OrderOfferHistory in its own
 * layout. createFromParcel must read back in that same order.
 */
package app.orderhistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderHistory
    (
    @SerializedName("id")
    val id: Long,
    @SerializedName("status_id")
    val statusId: Long,
    @SerializedName("order_number")
    val orderNumber: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("shipping_price")
    val shippingPrice: Long,
    @SerializedName("discount_price")
    val discountPrice: Long,
    @SerializedName("order_offer")
    val order_offer: ArrayList<OrderOfferHistory>
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(statusId)
        parcel.writeString(orderNumber)
        parcel.writeString(createdAt)
        parcel.writeLong(shippingPrice)
        parcel.writeLong(discountPrice)
        // The size goes first so the reader knows how many entries to take. Two offers give 2,
        // then offer A, then offer B.
        parcel.writeInt(order_offer.size)
        for (item in order_offer) item.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderHistory> {
        override fun createFromParcel(parcel: Parcel): OrderHistory {
            val id = parcel.readLong()
            val statusId = parcel.readLong()
            val orderNumber = parcel.readString()!!
            val createdAt = parcel.readString()!!
            val shippingPrice = parcel.readLong()
            val discountPrice = parcel.readLong()
            // offers are stored as a count followed by each entry
            var count = parcel.readInt()
            // The list is sized up front to the count read. The loop runs once per entry, so a
            // count of 2 adds A and B and stops at zero, and a count of 0 gives an empty list.
            val orderOffer = ArrayList<OrderOfferHistory>(count)
            while (count != 0) {
                orderOffer.add(OrderOfferHistory.CREATOR.createFromParcel(parcel))
                count--
            }
            return OrderHistory(id, statusId, orderNumber, createdAt, shippingPrice, discountPrice, orderOffer)
        }

        override fun newArray(size: Int): Array<OrderHistory?> {
            return arrayOfNulls(size)
        }
    }
}
