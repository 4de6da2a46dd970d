/*
 * One named product value, read from JSON keys p_name and p_value, passed as a Parcelable.
 */
package app.product.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductProperties(
		@SerializedName("p_name")
		val p_name: String,
		@SerializedName("p_value")
		val p_value: String
) : Parcelable
