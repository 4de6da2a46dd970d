/*
 * Holds one breadcrumb entry, a category id and name, read from JSON by Gson.
 */
package app.preview.model

import com.google.gson.annotations.SerializedName

data class BreadCrumb(@SerializedName("id") val id: Int, @SerializedName("name") val name: String)
