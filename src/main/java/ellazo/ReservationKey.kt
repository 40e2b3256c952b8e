/*
 * Holds a reservation key's id, optional label and description, and enabled flag.
 */
package ellazo

class ReservationKey(val id: String, val label: String?, val description: String?, val enabled: Boolean)
