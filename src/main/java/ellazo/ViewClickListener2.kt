/*
 * Dispatches clicks on kind: 0 casts target to a CurrentPositionScreen and any other value to an
 * entry view holder, so a mismatched target throws ClassCastException. The screen branch starts
 * position resolution on a new thread only when location is both enabled and permitted, and
 * otherwise reports END_USAGE. The entry branch hands the item's data to its resolver.
 */
package ellazo

import android.view.View
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.CurrentPositionResolver

class ViewClickListener2(val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val screen = target as CurrentPositionScreen
                val marker = CurrentPositionScreen.INIT_MARKER
                val locationService = LocationServiceFactory.getLocationService(view.context)
                if (locationService.isLocationServiceEnabled && locationService.isLocationPermissionGranted) {
                    (screen.positionResolver.value as CurrentPositionResolver).startOnNewThread()
                } else {
                    screen.usageHandler().handle(null, "END_USAGE")
                }
            }
            else -> {
                val holder: BaseListAdapter.ItemViewHolder = target as EntryListAdapter.EntryViewHolder
                val marker = EntryListAdapter.EntryViewHolder.INIT_MARKER
                // Items that are not ListEntry, and entries without a resolver, make the click do
                // nothing.
                if (holder.getItem() is ListEntry) {
                    val entry = holder.getItem() as ListEntry
                    val resolver: ListEntry.Resolver? = entry.resolver
                    if (resolver != null) {
                        resolver.resolve(entry.data)
                    }
                }
            }
        }
    }
}
