/*
 * Holds one featured product, mapped from JSON keys through Gson's serialized names and stored as
 * an ObjectBox entity.
 */
package com.zalnorix.ui.home.model

import app.db.offer.PreviewImage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zalnorix.model.Offer
import io.objectbox.annotation.Entity

@Entity
data class FeaturedProduct(
    @SerializedName("id")
    var id: Long = 0,


    @SerializedName("name")
    var name: String = "",

    @SerializedName("category_id")
    var categoryId: Int = 0,

    @SerializedName("preview_image")
    var previewImage: PreviewImage? = null,

    @SerializedName("offer")
    var offers: List<Offer> = mutableListOf(),
    @Expose
    var imageUrl: String? = null,
    @Expose
    var product_type: Int = 1
)
