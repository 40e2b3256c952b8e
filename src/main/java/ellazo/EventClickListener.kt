/*
 * Each click posts a Unit event through the owner's history view model.
 */
package ellazo

import android.view.View
import de.talnolor.utils.livedata.postEvent

class EventClickListener(val owner: HistoryFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		val viewModel = owner.historyViewModel
		viewModel.eventMutable.postEvent(Unit.INSTANCE)
	}
}
