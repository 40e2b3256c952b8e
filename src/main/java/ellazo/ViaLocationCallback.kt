/*
 * Function object that passes each index on to target.receiveIndex.
 */
package ellazo

import kotlin.Unit

class ViaLocationCallback(val target: IndexReceiver) : (Int) -> Unit {
    override fun invoke(index: Int) {
        target.receiveIndex(index)
    }
}
