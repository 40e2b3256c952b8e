/*
 * Adapts a two-argument Kotlin function to Java's BiConsumer, forwarding both arguments unchanged.
 */
package ellazo

import java.util.function.BiConsumer
import kotlin.Unit

internal class FunctionBiConsumer(private val function: (Any?, Any?) -> Unit) : BiConsumer<Any?, Any?> {
    override fun accept(arg1: Any?, arg2: Any?) {
        function(arg1, arg2)
    }
}
