/*
 * Holds one city read from the JSON keys code, name and state; provinceId matches a Province's
 * provinceId.
 */
package com.zalnorix.ui.splash.model

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class City(
    @SerializedName("code")
    var cityId: Long,
    @SerializedName("name")
    var cityName: String,
    @SerializedName("state")
    var provinceId: Long
) {
    /**
     * Yields only the numeric id, never the name.
     */
    override fun toString(): String {
        return cityId.toString()
    }
}
