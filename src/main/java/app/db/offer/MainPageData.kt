/*
 * Main page payload; the two vendor fields default to empty strings if not passed.
 */
package app.db.offer

data class MainPageData(
    val promo_cats: String,

    val vendors_tel: String = "",

    val vendors_webpage: String = "",
)
