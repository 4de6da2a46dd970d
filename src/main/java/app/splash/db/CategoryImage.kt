/*
 * Image record Gson fills from JSON, each property bound to the key named in its SerializedName
 * annotation.
 */
package app.splash.db

import com.google.gson.annotations.SerializedName

data class CategoryImage(

    @SerializedName("file_name")
    var fileName:String,

    @SerializedName("disk_name")
    var disk_name: String,

    @SerializedName("link")
    var link: String,

    @SerializedName("path")
    var path: String,

    @SerializedName("extension")
    var extension: String,

)
