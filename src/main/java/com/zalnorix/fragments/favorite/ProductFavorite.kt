/*
 * Persists a favourite product as an ObjectBox entity that can also be serialized, with the same
 * fields as ProductAvailable. Defaults on all properties let Kotlin generate a no-argument
 * constructor. equals, hashCode and toString are written out by hand over all seven fields, so any
 * field added later must be added to each of them.
 */
package com.zalnorix.fragments.favorite

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable

@Entity
data class ProductFavorite(
    @Id
    var id: Long = 0,
    var name: String = "", var previewText: String = "", var imageUrl: String? = null, var previous_price: Long = 0,
    var current_price: Long = 0, var quantity: Int = 0) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only ProductFavorite instances can match, so a ProductAvailable with the same values is
        // unequal.
        if (other !is ProductFavorite) return false
        // The id takes part in equality, so an unsaved copy with id 0 does not equal its stored
        // counterpart.
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.previewText != other.previewText) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.previous_price != other.previous_price) return false
        if (this.current_price != other.current_price) return false
        if (this.quantity != other.quantity) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next field. For example,
        // a product with id 0 starts from 0, so the name's hash comes first.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + previewText.hashCode()
        // A missing image adds 0 rather than throwing.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + previous_price.hashCode()
        result = 31 * result + current_price.hashCode()
        result = 31 * result + quantity.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the fields in declaration order, with a null imageUrl shown as "null".
        return "ProductFavorite(" + "id=$id, " +
            "name=$name, " +
            "previewText=$previewText, " +
            "imageUrl=$imageUrl, " +
            "previous_price=$previous_price, " +
            "current_price=$current_price, " +
            "quantity=$quantity" + ")"
    }
}
