/*
 * Represents one line in the shopping cart, stored as an ObjectBox entity and Java-serializable so
 * it can be put into a Bundle or Intent extra. It records prices, the chosen count and order
 * limits. count defaults to 1, while the limits are strings defaulting to "1" and "20". equals and
 * hashCode cover every property, but toString exposes only the count.
 */
package com.zalnorix.ui.cart.model

import io.objectbox.annotation.Entity
import java.io.Serializable

@Entity
data class CartProduct(
        var id: Long = 0,
        var product_id: Long = 0,
        var name: String = "",
        var imageUrl: String? = null,
        var previous_price: Long = 0,
        var current_price: Long = 0,
        var count: Long = 1,
        var min_order: String = "1",
        var max_order: String = "20",
        var offerName: String? = "",
        var offerImageUrl: String? = "",
        var isAvailable: Boolean = true
) : Serializable {
    /**
     * count and isAvailable are included, so the same product at a different quantity or
     * availability is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartProduct) return false

        if (id != other.id) return false
        if (product_id != other.product_id) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (previous_price != other.previous_price) return false
        if (current_price != other.current_price) return false
        if (count != other.count) return false
        if (min_order != other.min_order) return false
        if (max_order != other.max_order) return false
        if (offerName != other.offerName) return false
        if (offerImageUrl != other.offerImageUrl) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    /**
     * isAvailable contributes 1 when true and 0 when false, and nullable strings contribute 0 when
     * null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + product_id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + previous_price.hashCode()
        result = 31 * result + current_price.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + min_order.hashCode()
        result = 31 * result + max_order.hashCode()
        result = 31 * result + (offerName?.hashCode() ?: 0)
        result = 31 * result + (offerImageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isAvailable) 1 else 0)
        return result
    }

    /**
     * Only the count is rendered, so a line with count 3 prints as "3" and carries no name or
     * price.
     */
    override fun toString(): String {
        return count.toString()
    }
}
