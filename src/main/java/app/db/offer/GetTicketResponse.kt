/*
 * Wraps a status code, message and list of Ticket entries.
 */
package app.db.offer

data class GetTicketResponse(val status: Int,
                            val message: String,
                            val data: List<Ticket>)
