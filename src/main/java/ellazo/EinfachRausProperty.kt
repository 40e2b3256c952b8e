/*
 * Exposes the request's _einfachRaus flag as action, reading and writing straight through to it.
 */
package ellazo

private class EinfachRausProperty<T : SearchOnTripRequest>(private val receiver: T) {

    var action: Boolean
        get() = receiver._einfachRaus
        set(value) {
            receiver._einfachRaus = value
        }

}
