/*
 * Holds an Int as a StateFlow on top of SharedFlowBase, and construction emits the starting value.
 */
package ellazo

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow

class ReplayBuffer(value: Int) : SharedFlowBase<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int>{

        init {
            emitValue(value)
        }

        override val value: Int
            get() = synchronized(this) {
                // The index simplifies to head + bufferSize - 1, which is the last buffer slot.
                buffer!!.bufferAt(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Int
            }

}
