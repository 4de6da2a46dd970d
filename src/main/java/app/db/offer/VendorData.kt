/*
 * Pairs a VendorProfile with a list of Product entries.
 */
package app.db.offer

import app.search.model.Product

data class VendorData(
    val vendor_profile: VendorProfile,
    val products: List<Product>
)
