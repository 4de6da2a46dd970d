/*
 * Groups product name/value pairs under a group name and description, parsed from JSON and passed
 * between Android components as a Parcelable.
 */
package app.product.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductProperty(
		@SerializedName("group_name")
		val group_name: String,
		@SerializedName("description")
		val description: String,
		@SerializedName("properties")
		val properties: List<ProductProperties>
) : Parcelable
