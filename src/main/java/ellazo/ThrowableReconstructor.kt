/*
 * Builds a Throwable from the given constructor and cause; any failure, including a non-Throwable
 * result, yields null.
 */
package ellazo

import java.lang.reflect.Constructor

private class ThrowableReconstructor(
  private val constructor: Constructor<*>,
) : Function1<Throwable, Throwable?> {
  override fun invoke(originalCause: Throwable): Throwable? = runCatching {
    constructor.newInstance(originalCause) as Throwable
  }.getOrNull()
}
