/*
 * Image metadata: stored disk name, file extension and path, each read from JSON.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class PreviewImage(

    @SerializedName("disk_name") val diskName: String,
    @SerializedName("extension") val extension: String,
    @SerializedName("path") val path: String
)
