/*
 * Holds a product's delivery, order-limit, weight and grouped properties, parsed by Gson and
 * parcelled inside ProductDetail. writeToParcel writes five strings, then the size and entries of
 * groupProperties. ProductDetailPropertyCreator reads them back in the same order.
 */
package app.preview.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.product.model.ProductProperty
import kotlinx.parcelize.parcelableCreator

data class ProductDetailProperty (
    @SerializedName("delivery_time") val deliveryTime: String? = "0",
    @SerializedName("min_order") val minOrder: String,
    @SerializedName("max_order") val maxOrder: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("value_added") val valueAdded: String,
    @SerializedName("group_properties") val groupProperties: List<ProductProperty>
) : Parcelable {

    /**
     * Only deliveryTime is read without !!, so it can come back null even though its constructor
     * default is "0". The other four strings must be non-null.
     */
    class ProductDetailPropertyCreator : Parcelable.Creator<ProductDetailProperty> {
        override fun createFromParcel(parcel: Parcel): ProductDetailProperty = with(parcel) {
            ProductDetailProperty(
                readString(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                mutableListOf<ProductProperty>().apply {
                    // No presence flag comes before this size because groupProperties is non-null,
                    // so a list is always built, and it is empty when size is 0.
                    val size = readInt()
                    (0 until size).forEach {
                        this.add(parcelableCreator<ProductProperty>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductDetailProperty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailProperty> = ProductDetailPropertyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(deliveryTime)
            writeString(minOrder)
            writeString(maxOrder)
            writeString(weight)
            writeString(valueAdded)
            writeInt(groupProperties.size)
            for (item in groupProperties) {
                // Each ProductProperty writes its own layout here, and that layout must match what
                // parcelableCreator<ProductProperty>() reads back.
                item.writeToParcel(parcel, 0)
            }
        }
    }
}
