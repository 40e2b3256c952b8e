/*
 * Wraps a Kotlin function as a java.util.function.Function delegating each apply call.
 */
package ellazo

import java.util.function.Function

class JavaFunctionAdapter(@JvmField val function: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        return function.invoke(value)
    }
}
