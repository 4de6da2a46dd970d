/*
 * Wraps a server reply of status, message and a list of OrderHistory records, and makes it
 * Parcelable by hand. writeToParcel writes status, message, the list size and then each record.
 * CREATOR reads the same fields in the same order, so the two must change together.
 */
package app.orderhistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderHistoryResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: ArrayList<OrderHistory>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderHistoryResponse> {
            override fun createFromParcel(parcel: Parcel): OrderHistoryResponse {
                val status = parcel.readInt()
                val message = parcel.readString()
                // The count drives the loop: a count of 2 reads two OrderHistory records through
                // its own CREATOR. A null message throws at the constructor call.
                var count = parcel.readInt()
                val data = ArrayList<OrderHistory>(count)
                while (count != 0) {
                    data.add(OrderHistory.CREATOR.createFromParcel(parcel))
                    count--
                }
                return OrderHistoryResponse(status, message!!, data)
            }

            override fun newArray(size: Int): Array<OrderHistoryResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
