/*
 * Combines a running flag with one channel state, giving true once the flag is set or the state is
 * ChannelUnavailable.
 */
package ellazo

import kotlin.jvm.functions.Function2

object ChannelAvailabilityPredicate : Function2<Boolean, ChannelState.State, Boolean> {
    override fun invoke(p1: Boolean, p2: ChannelState.State): Boolean {
        return p1 || p2 is ChannelUnavailable
    }
}
