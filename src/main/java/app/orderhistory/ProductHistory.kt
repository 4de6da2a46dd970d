/*
 * Describes a product from order history with an optional preview image, parsed by Gson and
 * parcelled between Android components. The parcel holds the id, then the name, then an int flag,
 * followed by the image's own fields only when that flag is set. createFromParcel reads in exactly
 * this order.
 */
package app.orderhistory

import android.os.Parcel
import android.os.Parcelable
import app.preview.model.PreviewImage
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class ProductHistory(
    @SerializedName("id") var id: Long,
    @SerializedName("name") var productName: String,
    @SerializedName("preview_image") var previewImage: PreviewImage? = null,
) : Serializable, Parcelable{
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(productName)
        // a leading 1/0 flag marks whether a preview image follows
        previewImage?.run{
            parcel.writeInt(1)
            // Inside run the receiver is the preview image, so this writes the image rather than
            // calling this class's method again.
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }
    companion object CREATOR: Parcelable.Creator<ProductHistory> {
        override fun createFromParcel(parcel: Parcel): ProductHistory {
            return ProductHistory(
                parcel.readLong(),
                parcel.readString()!!,
                if(parcel.readInt() != 0) parcelableCreator<PreviewImage>().createFromParcel(parcel) else null
            )
        }
        override fun newArray(size: Int): Array<ProductHistory?> { return arrayOfNulls(size) }
    }
}
