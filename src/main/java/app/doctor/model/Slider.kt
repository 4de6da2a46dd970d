/*
 * One slide whose image, target name and link may each be absent, so all three are nullable.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class Slider(
    @SerializedName("slide_image") val slideImage: String?,
    @SerializedName("target_name") val targetName: String?,
    @SerializedName("slide_link") val slideLink: String?
) {
    /**
     * Fixed type strings shared through the companion object.
     */
    companion object {
        const val TYPE_CATEGORY_BOX = "category_box"
        const val TYPE_MAIN = "main_app"
        const val TYPE_ADV_BOX_1 = "app_advbox_1"
        const val TYPE_ADV_BOX_2 = "app_advbox_2"
    }
}
