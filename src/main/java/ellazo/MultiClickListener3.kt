/*
 * Handles a click by the kind code fixed at construction, casting the stored target to the type
 * that code expects.
 */
package ellazo

import android.view.View

import de.talnolor.map.viewmodel.postEvent
import de.talnolor.map.viewmodel.MapViewModel

class MultiClickListener3(id: Int, fragment: Any?): View.OnClickListener {
    @JvmField val kind = id
    @JvmField val target = fragment
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 posts the clicked view to the map view model's click event, kind 1 calls
            // onPrevious on the pager adapter's listener, and any other kind opens an external
            // tariff link.
            0,  ->
                postEvent((target as MapViewModel).clickEvent, v)

            1,  -> {
                val adapter = target as ConnectionPagerAdapter
                val listener = adapter.listener
                // When no listener is set, the click does nothing.
                if (listener != null) {
                    listener.onPrevious()
                }
            }

            else -> {
                val tariffLink = target as TariffData.ExternalLinkItem
                tariffLink.open()
            }
        }
    }
}
