/*
 * Copies a throwable via the given constructor, returning null when construction fails.
 */
package ellazo

import java.lang.reflect.Constructor

class ThrowableCopier(private val constructor: Constructor<*>) : Function1<Throwable, Throwable?> {
    override fun invoke(original: Throwable): Throwable? = runCatching {
        constructor.newInstance(original.message, original) as Throwable
    }.getOrNull()
}
