/*
 * Status code and message wrapping a single MainPageData payload.
 */
package app.db.offer

data class MainPageResponse (val status: Int,
                             val message: String,
                             val data: MainPageData)
