/*
 * Vendor name, code, preview image and text, and integer commission rate.
 */
package app.db.offer

data class VendorProfile(
    val name: String,
    val code: String,
    val preview_image: String,
    val preview_text: String,
    val commission_rate: Int
)
