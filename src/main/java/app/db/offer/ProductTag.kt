/*
 * Links a product id to a tag id, both mapped from JSON and parcelled as two longs.
 */
package app.db.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductTag(
    @SerializedName("product_id")
    var productId: Long,
    @SerializedName("tag_id")
    var tagId: Long
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeLong(tagId);
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR: Parcelable.Creator<ProductTag>{

        override fun newArray(size: Int): Array<ProductTag?> {
            return arrayOfNulls(size);
        }

        override fun createFromParcel(source: Parcel):ProductTag {
            // Kotlin evaluates arguments left to right, so the first long read becomes productId,
            // matching the write order in writeToParcel.
            return ProductTag(source.readLong(), source.readLong());
        }
    }


    override fun toString(): String {
        return "Pivot(productId=$productId, tagId=$tagId)"
    }


}
