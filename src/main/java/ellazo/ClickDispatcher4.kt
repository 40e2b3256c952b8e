/*
 * Click listener that switches on kind: 0 fires the map view model's click event, and any other
 * kind calls the pager listener's onNext when it is set.
 */
package ellazo

import android.view.View
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.triggerEvent

class ClickDispatcher4(
	@JvmField val kind: Int,
	@JvmField val target: Any?
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				triggerEvent((target as MapViewModel).clickEvent)
			}

			else -> (target as ConnectionPagerAdapter).listener
				?.onNext()
		}
	}
}
