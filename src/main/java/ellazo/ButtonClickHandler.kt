/*
 * Routes a click by mode: 0 fires the map view model's click event, and any other mode calls
 * onPrevious on the pager adapter's listener, if one is set.
 */
package ellazo

import android.view.View
import de.talnolor.map.viewmodel.triggerEvent
import de.talnolor.map.viewmodel.MapViewModel

class ButtonClickHandler(private val mode: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val viewModel = target as MapViewModel
                triggerEvent(viewModel.clickEvent)
            }
            else -> {
                val adapter = target as ConnectionPagerAdapter
                adapter.listener?.onPrevious()
            }
        }
    }
}
