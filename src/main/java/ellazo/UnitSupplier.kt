/*
 * A singleton no-argument function that does nothing and returns Unit.
 */
package ellazo

import kotlin.Unit

internal object UnitSupplier : () -> Unit {
    override fun invoke() {}
}
