/*
 * Exposes collectTo as a suspend function value that takes the producer scope as its only
 * argument.
 */
package ellazo

import kotlinx.coroutines.channels.ProducerScope
import kotlin.Unit

val <T> ChannelFlow<T>.collectToFun: suspend (ProducerScope<T>) -> Unit
    get() = { scope ->
        collectTo(
            scope
        )
    }
