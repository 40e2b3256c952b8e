/*
 * Supplies DefaultValueHolder.defaultValue, read again on every invoke.
 */
package ellazo

object ConstantSupplier2 : Function0<Any?> {
    override fun invoke(): Any? {
        return DefaultValueHolder.defaultValue
    }
}
