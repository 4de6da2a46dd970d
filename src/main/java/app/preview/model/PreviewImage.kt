/*
 * Describes one product image, read by Gson from disk_name, path and extension. It is Parcelable,
 * and its constructor defaults each field to an empty string.
 */
package app.preview.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PreviewImage(
    @Expose @SerializedName("disk_name") val diskName: String? = "",
    @Expose @SerializedName("path") val path: String? = "",
    @Expose @SerializedName("extension") val extension: String? = ""
) : Parcelable
