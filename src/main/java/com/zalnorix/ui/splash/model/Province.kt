/*
 * Holds one province read from the JSON keys code and name, stored as an ObjectBox entity.
 */
package com.zalnorix.ui.splash.model

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class Province(
    @SerializedName("code")
    var provinceId: Long,
    @SerializedName("name")
    var provinceName: String
) {
    /**
     * Yields just the id, not the name.
     */
    override fun toString(): String {
        return provinceId.toString()
    }
}
