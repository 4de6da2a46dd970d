/*
 * Holds one offer as an ObjectBox entity whose JSON keys are fixed by the @SerializedName
 * annotations, and passes it between Android components through Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, since a Parcel carries no
 * field names. The preview image is preceded by an int flag, so a missing image takes up one int.
 * equals and hashCode cover the same properties, so the two stay consistent.
 */
package com.zalnorix.model

import android.os.Parcel
import android.os.Parcelable
import app.preview.model.PreviewImage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import kotlinx.parcelize.parcelableCreator

@Entity
data class Offer(

        @SerializedName("id")
        @Expose
        var id: Long = 0,
        @SerializedName("name")
        @Expose
        var name: String = "",
        @SerializedName("price")
        @Expose
        var currentPrice: Long = 0,
        @SerializedName("old_price")
        @Expose
        var previousPrice: Long = 0,
        @SerializedName("product_id")
        @Expose
        var productId: Long = 0,
        @SerializedName("quantity")
        @Expose
        var quantity: Int = 0,
        @SerializedName("preview_text")
        @Expose
        var previewText: String? = null,
        @SerializedName("expiration_at")
        @Expose
        var expiration_at: String? = null,
        @SerializedName("available_at")
        @Expose
        var available_at: String? = null,
        @SerializedName("description")
        @Expose
        var description: String? = null,
        @SerializedName("preview_image")
        @Expose
        val previewImage: PreviewImage? = null,
        @Expose
        var imageUrl: String? = null
) : Parcelable {

    /**
     * Every constructor property takes part, so two offers with the same id but a different price
     * or quantity are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (currentPrice != other.currentPrice) return false
        if (previousPrice != other.previousPrice) return false
        if (productId != other.productId) return false
        if (quantity != other.quantity) return false
        if (previewText != other.previewText) return false
        if (expiration_at != other.expiration_at) return false
        if (available_at != other.available_at) return false
        if (description != other.description) return false
        if (previewImage != other.previewImage) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Folds the fields in the order equals checks them, using a multiplier of 31, and a null
     * counts as 0. quantity is already an Int, so it is added without hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + currentPrice.hashCode()
        result = 31 * result + previousPrice.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + quantity
        result = 31 * result + (previewText?.hashCode() ?: 0)
        result = 31 * result + (expiration_at?.hashCode() ?: 0)
        result = 31 * result + (available_at?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (previewImage?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }


    /**
     * This sequence is the wire format, and createFromParcel reads it back position by position.
     * Inserting or reordering a write without changing the reader shifts every later value into
     * the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(currentPrice)
        parcel.writeLong(previousPrice)
        parcel.writeLong(productId)
        parcel.writeInt(quantity)
        parcel.writeString(previewText)
        parcel.writeString(expiration_at)
        parcel.writeString(available_at)
        parcel.writeString(description)
        // presence flag, followed by the image only when it is set
        if (previewImage != null) {
            parcel.writeInt(1)
            // The image is written inline with flags 0 rather than through writeParcelable, so no
            // class name goes into the parcel. The reader therefore calls PreviewImage's creator
            // directly.
            previewImage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // imageUrl comes last, after the flag and the optional image. The reader must consume both
        // before reaching it.
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Offer> {
        /**
         * Arguments are read positionally in the writer's order. name is never null when written,
         * so the !! holds for parcels produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcelableCreator<PreviewImage>().createFromParcel(parcel) else null,
                    parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcel expects when it
         * unpacks typed arrays.
         */
        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
