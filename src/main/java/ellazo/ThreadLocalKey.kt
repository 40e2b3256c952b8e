/*
 * Coroutine context key for a ThreadLocalElement; keys holding the same ThreadLocal are equal, as
 * a data class.
 */
package ellazo

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
