/*
 * Three-argument predicate that is true only when the flag is exactly false, the event's peeked
 * content is null, and an order is present.
 */
package ellazo

import de.talnolor.utils.livedata.Event
import kotlin.jvm.internal.Lambda
import kotlin.Function3

object CancelEventGate : Lambda<Any?>(3),
	Function3<Any?, Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val order = p1 as Order?
		val flag = p2 as Boolean?
		val event = p3 as Event<*>?
		return (
			(flag == false)
				&&
				((event?.peek() as String?) == null)
				&& (order != null)
			)
	}
}
