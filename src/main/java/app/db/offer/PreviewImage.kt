/*
 * Carries a preview image's disk name, path and extension from the JSON keys shown, and is Java
 * Serializable rather than Parcelable.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreviewImage(
    @SerializedName("disk_name")
    val diskName: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("extension")
    val extension: String
): Serializable{
    override fun toString(): String {
        return "PreviewImage(diskName=$diskName, path=$path, extension=$extension)"
    }

}
