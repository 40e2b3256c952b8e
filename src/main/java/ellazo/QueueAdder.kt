/*
 * A callable that pairs the fixed origin with each given location and number, then adds the pair
 * to the shared priority queue.
 */
package ellazo

import java.util.PriorityQueue
import kotlin.Unit

class QueueAdder(val queue: PriorityQueue<IndexedItemPair>, val origin: LocationSummary) : (LocationSummary, Int) -> Unit {

    override fun invoke(p: LocationSummary, n: Int) {
        val pair = IndexedItemPair(origin, p, n)
        queue.add(pair)
    }    
}
