/*
 * Pairs an existing coroutine scope with a Config, so one object acts as both the scope and the
 * config holder.
 */
package ellazo

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ChannelDelegate(private val delegate: CoroutineScope, private val channel: Config) : CoroutineScope, ConfigHolder {
    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
    override val config: Config
        get() = channel
}
