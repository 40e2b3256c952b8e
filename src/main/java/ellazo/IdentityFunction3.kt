/*
 * A single shared function object that returns its argument unchanged.
 */
package ellazo

internal object IdentityFunction3 : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = x
}
