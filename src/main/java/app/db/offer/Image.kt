/*
 * Holds one image's file name, disk name, path and extension, each mapped from a snake_case JSON
 * key through Gson.
 */
package app.db.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Image(

    @SerializedName("file_name")
    var fileName: String,

    @SerializedName("disk_name")
    var diskName: String,

    @SerializedName("path")
    var path: String,

    @SerializedName("extension")
    var extension: String
) : Serializable
