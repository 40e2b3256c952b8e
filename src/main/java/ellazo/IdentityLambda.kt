/*
 * Single shared function object that returns its argument unchanged.
 */
package ellazo

object IdentityLambda : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = value
}
