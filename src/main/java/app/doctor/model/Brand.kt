/*
 * Brand record with an id, a name and a preview image that may be null.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class Brand (

    @SerializedName("id") val id : Int,
    @SerializedName("name") val name : String,
    @SerializedName("preview_image") val previewImage : PreviewImage?
)
