/*
 * Zero-argument function that returns null on every call.
 */
package ellazo

object NullProvider : Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
