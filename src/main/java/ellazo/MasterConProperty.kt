/*
 * Exposes a RequestContext's _masterCon string as a readable, writable property.
 */
package ellazo

class MasterConProperty(private val target: RequestContext) {
    var value: String
        get() = target._masterCon
        set(value) {
            target._masterCon = value
        }
}
