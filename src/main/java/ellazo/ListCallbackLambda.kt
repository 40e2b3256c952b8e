/*
 * One-argument callback that casts its argument to a list of history view models and hands it to
 * the owner's adapter; nothing happens while the adapter is null.
 */
package ellazo

import de.talnolor.data.history.viewmodels.HistoryViewModel
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class ListCallbackLambda(val owner: HistoryFragment) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        owner.adapter?.updateItems(p1 as List<HistoryViewModel>)
        return Unit
    }
}
