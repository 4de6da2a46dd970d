/*
 * Holds one category record: Gson fills it from the JSON keys named in @SerializedName, ObjectBox
 * stores it as an entity, and Serializable lets it be put into an Intent or Bundle.
 */
package com.zalnorix.ui.splash.model

import app.splash.db.CategoryImage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import java.io.Serializable

/**
 * Every parameter has a default value, so Kotlin also generates a no-argument constructor for code
 * that creates instances by reflection.
 */
@Entity
data class Category(

     @SerializedName("id")
    var id: Long = 0,
     var code: Long= 0,
    @SerializedName("cat_value")
    var categoryValue: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("preview_text")
    var previewText: String = "",
    @SerializedName("parent_id")
    var parentId: Long = 0,
    @SerializedName("children")
    var children: Int = 0,
    @SerializedName("images")
    var images: MutableList<CategoryImage> = mutableListOf(),
     @SerializedName("files")
    var files: MutableList<CategoryImage> = mutableListOf(),
    @Expose
    var imageUrl: String? = null,
    @Expose
    var fileUrl: String = "",
): Serializable
