/*
 * Serializable data for a client filter action change, keyed by cFltrX; gui, opt and optX default
 * to null.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class ClientFilterActionChange(
    val cFltrX: Int,
    val gui: ClientFilterGui? = null,
    val opt: ClientFilterOption? = null,
    val optX: Int? = null
) {
    companion object {}
}
