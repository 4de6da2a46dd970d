/*
 * Holds one product parsed from JSON by Gson, with keys mapped by @SerializedName, and passes it
 * between Android components as a Parcelable. writeToParcel writes the fields in constructor
 * order. Each nullable Long, object or list is preceded by an int flag: 1 means present, 0 means
 * null. Each list also has its size written after the flag. ProductDetailCreator.createFromParcel
 * reads back that exact sequence. Nested values use their own writeToParcel and creators, so the
 * parcel formats of PreviewImage, ProductDetailProperty, Offer, Tag and ProductFile must stay in
 * step with this one.
 */
package app.preview.model

import android.os.Parcel
import android.os.Parcelable
import app.db.offer.ProductFile
import app.db.offer.Tag
import com.google.gson.annotations.SerializedName
import com.zalnorix.model.Offer
import kotlinx.parcelize.parcelableCreator

data class ProductDetail (

    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("preview_text") val previewText: String,
    @SerializedName("description") val description: String,
    @SerializedName("version") val productVersion: Long,
    @SerializedName("points_count") val points_count: Long?,
    @SerializedName("points") val points: Float,
    @SerializedName("preview_image") val previewImage: PreviewImage? = null,
    @SerializedName("properties") val ProductDetailProperty: ProductDetailProperty? = null,
    @SerializedName("images") val images: List<PreviewImage>?,
    @SerializedName("offer") val offers: List<Offer>?,
    @SerializedName("tags") val tags: List<Tag>?,
    @SerializedName("files") val files: List<ProductFile>?,
    @SerializedName("media_file") val mediaFile: String?
) : Parcelable {

    class ProductDetailCreator : Parcelable.Creator<ProductDetail> {
        /**
         * with(parcel) makes each bare read call below consume from this parcel, and each flag
         * read must come before the value it guards.
         */
        override fun createFromParcel(parcel: Parcel): ProductDetail = with(parcel) {
            ProductDetail(
                /**
                 * We must remember the order, that was used at constructor level.
                 * Otherwise, new data will come to different fields.
                 *
                 * Here, I use this order what i used for `writeToParcel` method.
                 */
                readLong(),
                readString()!!,
                readInt(),
                readString()!!,
                readString()!!,
                readLong(),
                if (readInt() != 0) readLong() else null,
                readFloat(),
                if (readInt() != 0) parcelableCreator<PreviewImage>().createFromParcel(parcel) else null,
                if (readInt() != 0) app.preview.model.ProductDetailProperty.CREATOR.createFromParcel(parcel) else null,
                if (readInt() != 0) mutableListOf<PreviewImage>().apply {
                    // The size is read only after a flag of 1, matching writeToParcel. For
                    // example, two images arrive as flag 1, size 2, then two PreviewImage records.
                    val size = readInt()
                    for (i in 0 until size) {
                        this.add(parcelableCreator<PreviewImage>().createFromParcel(parcel))
                    }
                } else null,
                if (readInt() != 0) mutableListOf<Offer>().apply {
                    val size = readInt()
                    for (i in 0 until size) {
                        // Offer entries are rebuilt through Offer.CREATOR, so this loop relies on
                        // Offer's own parcel layout.
                        this.add(Offer.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                if (readInt() != 0) mutableListOf<Tag>().apply {
                    val size = readInt()
                    (0 until size).forEach {
                        this.add(Tag.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                if (readInt() != 0) mutableListOf<ProductFile>().apply {
                    val size = readInt()
                    for (i in 0 until size) {
                        this.add(ProductFile.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                readString()
            )
        }

        /**
         * Android calls this when unparcelling arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetail> = ProductDetailCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here needs a matching read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(name)
            writeInt(categoryId)
            writeString(previewText)
            writeString(description)
            writeLong(productVersion)
            // The flag tells the reader whether a Long follows, so a null points_count writes only
            // the 0.
            if (points_count != null) {
                parcel.writeInt(1)
                parcel.writeLong(points_count)
            } else writeInt(0)
            writeFloat(points)
            // Nested objects are written with flags 0 instead of passing on the flags received
            // here.
            if (previewImage != null) {
                parcel.writeInt(1)
                previewImage.writeToParcel(parcel, 0)
            } else writeInt(0)

            if (ProductDetailProperty != null) {
                parcel.writeInt(1)
                ProductDetailProperty.writeToParcel(parcel, 0)
            } else writeInt(0)

            // An empty list writes flag 1 and size 0, so it reads back as an empty list, not as
            // null.
            if (images != null) {
                parcel.writeInt(1)
                parcel.writeInt(images.size)
                for (item in images) {
                    item.writeToParcel(parcel, 0)
                }
            } else writeInt(0)

            if (offers != null) {
                parcel.writeInt(1)
                parcel.writeInt(offers.size)
                for (item in offers) {
                    item.writeToParcel(parcel, 0)
                }
            } else writeInt(0)

            if (tags != null) {
                parcel.writeInt(1)
                parcel.writeInt(tags.size)
                for (item in tags) {
                    item.writeToParcel(parcel, 0)
                }
            } else writeInt(0)

            if (files != null) {
                parcel.writeInt(1)
                parcel.writeInt(files.size)
                for (item in files) {
                    item.writeToParcel(parcel, 0)
                }
            } else writeInt(0)

            // mediaFile needs no flag because writeString records null itself, and the plain
            // readString() on the reading side returns it as null.
            writeString(mediaFile)
        }
    }

}
