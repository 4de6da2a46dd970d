/*
 * Pairs an integer status with a message, with no serialization annotations or interfaces.
 */
package app.db.offer

data class VendorResponse(
    val status: Int,
    val message: String
){
    override fun toString(): String {
        return "VendorResponse(status=$status, message=$message)"
    }

}
