/*
 * Without @SerializedName, Gson reads the keys "message" and "status" by property name.
 */
package app.db.offer

data class SendTicketResponse(
    val message : String,
    val status : Int
)
