/*
 * Product record read from JSON, with rating points and their count, preview text, name, category
 * id, offers and files. The preview image may be null, and the constructor sets files to an empty
 * list when no value is passed.
 */
package app.search.model

import app.db.offer.PreviewImage
import app.db.offer.ProductFile
import com.google.gson.annotations.SerializedName
import com.zalnorix.model.Offer

data class Product(
    @SerializedName("id") val id: Long,
    @SerializedName("points") val points: Float,
    @SerializedName("points_count") val points_count: Long,
    @SerializedName("preview_text") val previewText: String,
    @SerializedName("name") val name: String,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("preview_image") val previewImage: PreviewImage? = null,
    @SerializedName("offer") val offers: List<Offer>,
    @SerializedName("files") val files: List<ProductFile> = ArrayList()
)
