/*
 * Passes each invocation's argument, cast to a list, to a SelectionAdapter's update.
 */
package ellazo

import kotlin.Unit
import de.talnolor.planner.request.kids.SelectionAdapter

class ListConsumer(@JvmField val handler: SelectionAdapter) : Function1<Any?, Unit> {

    override fun invoke(output: Any?) {
        // An argument that is not a list fails this cast with ClassCastException.
        handler.update(output as List<*>)
    }
}
