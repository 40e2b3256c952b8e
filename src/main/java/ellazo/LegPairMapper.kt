/*
 * Maps an Order to a Pair holding the start and end locations of the holder's current selection
 * for that order. A null order, or an order without a current selection, gives null on both sides.
 */
package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Pair

class LegPairMapper(@JvmField val holder: OrderStateHolder) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val order = o as Order?
        val selection = if (order != null) OrderStateHolder.getCurrentSelection(holder, order) else null
        val start = selection?.start
        var end: GeoLocation? = null
        if (order != null) {
            // The end side makes its own getCurrentSelection call with the same holder and order.
            val endSelection = OrderStateHolder.getCurrentSelection(holder, order)
            if (endSelection != null) {
                end = endSelection.end
            }
        }
        return Pair(start, end)
    }
}
