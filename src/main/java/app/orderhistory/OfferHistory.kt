/*
 * Holds one offer of an order's history, with fields bound to JSON keys through Gson's
 * SerializedName, and can be passed as Serializable or as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel mirror each other field by field. The nested ProductHistory is written
 * and read inline by its own parcel methods, so the offer's layout ends with the product's layout.
 */
package app.orderhistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OfferHistory(
    @SerializedName("id")
    var id: Long,
    @SerializedName("active")
    var active: Int,
    @SerializedName("product_id")
    var productId: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("external_id")
    var externalId: String,
    @SerializedName("price")
    var currentPrice: Long,
    @SerializedName("old_price")
    var previousPrice: Long,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("preview_text")
    var previewText: String,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("deleted_at")
    var deleted_at: String? = null,
    @SerializedName("created_at")
    var created_at: String,
    @SerializedName("updated_at")
    var updated_at: String,
    @SerializedName("product")
    var product: ProductHistory
) : Serializable, Parcelable {

    /**
     * Writes go in constructor order and must match the reads in createFromParcel exactly; moving
     * or adding a write shifts every later value and makes the read side misread them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(active)
        parcel.writeInt(productId)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(externalId)
        parcel.writeLong(currentPrice)
        parcel.writeLong(previousPrice)
        parcel.writeInt(quantity)
        parcel.writeString(previewText)
        parcel.writeString(description)
        parcel.writeString(deleted_at)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        // The product goes in with no presence marker and flags 0, so it must never be absent and
        // is read back right after updated_at.
        product.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferHistory> {
        override fun createFromParcel(parcel: Parcel): OfferHistory {
            // Arguments are positional in constructor order. Each string read with !! throws a
            // NullPointerException if a null was written there; deleted_at is the only string
            // allowed back as null.
            return OfferHistory(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                ProductHistory.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Gives the framework an empty typed array of the requested size for unparcelling arrays
         * of offers.
         */
        override fun newArray(size: Int): Array<OfferHistory?> {
            return arrayOfNulls(size)
        }
    }
}
