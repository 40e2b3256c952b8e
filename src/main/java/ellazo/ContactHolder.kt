/*
 * Gives its booking contact when it has one, otherwise null.
 */
package ellazo

interface ContactHolder {
    fun getContact(): BookingContact?
}
