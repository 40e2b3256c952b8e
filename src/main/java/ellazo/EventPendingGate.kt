/*
 * Predicate that is true only when the flag is exactly false and the event's peeked content is
 * non-null.
 */
package ellazo

import de.talnolor.utils.livedata.Event
import kotlin.jvm.internal.Lambda

object EventPendingGate : Lambda<Any?>(2),
	Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val flag = p1 as Boolean?
		val event = p2 as Event<*>?
		return (
			(flag == false)
				&&
				(
				(event?.peek() as String?) != null)
			)
	}
}
