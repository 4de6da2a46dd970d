/*
 * Gson-parsed tag that writes itself into an Android Parcel by hand. writeToParcel and TagCreator
 * must keep the same field order, because Parcel values carry no keys.
 */
package app.db.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tag (
    @SerializedName("id") var id: Long ,
    @SerializedName("slug") var slug: String ,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String,
    @SerializedName("pivot") var pivot: ProductTag ,
    @SerializedName("preview_image") var previewImage: ImageFile
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(slug)
        parcel.writeString(name)
        parcel.writeString(description)
        // The nested objects append their fields inline, so ProductTag.CREATOR must read them
        // next, before ImageFile's.
        pivot.writeToParcel(parcel, 0)
        previewImage.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagCreator()
    }
    class TagCreator : Parcelable.Creator<Tag> {
        /**
         * The !! checks hold because writeToParcel always writes these three non-null strings.
         */
        override fun createFromParcel(parcel: Parcel) = Tag(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ProductTag.CREATOR.createFromParcel(parcel),
            ImageFile.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Tag?>(size)
    }
}
