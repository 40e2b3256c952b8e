/*
 * Builds a new exception from the given constructor with the original's message and the original
 * as cause, or returns null if that fails.
 */
package ellazo

import java.lang.reflect.Constructor

internal class ExceptionRecreator(private val exceptionConstructor: Constructor<*>) :
    (Throwable) -> Throwable? {

    override fun invoke(e: Throwable): Throwable? {
        return runCatching {
            val result = exceptionConstructor.newInstance(e.message) as Throwable
            result.initCause(e)
            result
        }.getOrNull()
    }
}
