package app.db.offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only images and specialty lack defaults and must be passed when constructing. ProfileProperty,
 * Image and Specialties are serializable too, so a whole profile can be serialized. The state and
 * city keys carry ids.
 */
data class Profile(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastLame: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("state")
    val provinceId: Long? = null,
    @SerializedName("city")
    val cityId: Long? = null,
    @SerializedName("specialty_id")
    val specialtyId: Long? = null,
    @SerializedName("property")
    val profileProperty: ProfileProperty? = null,
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("specialty")
    val specialty: Specialties
    ): Serializable{
    override fun toString(): String {
        return "Profile(title=$title, firstName=$firstName, lastLame=$lastLame, country=$country, birthday=$birthday, phone=$phone, provinceId=$provinceId, cityId=$cityId, specialtyId=$specialtyId, profileProperty=$profileProperty, images=$images, specialty=$specialty)"
    }

}
