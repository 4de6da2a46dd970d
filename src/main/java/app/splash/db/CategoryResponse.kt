/*
 * Gson maps a response's status, message and "data" array into this wrapper's categories list.
 */
package app.splash.db

import com.google.gson.annotations.SerializedName
import com.zalnorix.ui.splash.model.Category

data class CategoryResponse(

    @SerializedName("status")
    var status: Int,

    @SerializedName("message")
    var message: String,

    @SerializedName("data")
    var categories: List<Category>,
)
