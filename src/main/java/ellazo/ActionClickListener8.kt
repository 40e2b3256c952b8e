/*
 * Handles a click by switching on type and casting target to the class that branch expects, so a
 * mismatched pair fails with ClassCastException. Type 0 shows a dialog from the map content input.
 * Type 1 runs the booking map's back action. Type 2 toggles a trip-list route item and reports the
 * click position. Any other value starts navigation for a connection details screen through an
 * implementation loaded by reflection.
 */
package ellazo

import android.view.View
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import java.util.ArrayList

class ActionClickListener8(private val type: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Safe call: when mapContentInput is null, the click does nothing.
            0 -> (target as DefaultMapContent).mapContentInput?.showDialog(ScreenOptions(), null, 0)
            1 -> {
                val handler = target as BookingMapFragment
                if (handler.isFinishTripMode()) {
                    // In finish-trip mode, the last location is requested with a callback bound to
                    // this fragment instead of closing the screen.
                    handler.locationService.getLastLocation(BookingMapLocationCallback(handler))
                } else {
                    // Outside finish-trip mode the screen just closes, without asking for the last
                    // known location (the booking map's back button, as its navigateBack).
                    handler.navigator.trimRoute()
                }
            }
            2 -> {
                val viewHolder = target as TripListAdapter.ViewHolder

                if (viewHolder.item is RouteItem) {
                    val item = viewHolder.item as RouteItem
                    // Toggles the selection; the change listener is notified only when the item
                    // has a callback.
                    item.selected = !item.selected

                    val callback = item.callback
                    if (callback != null) {
                        val checked = item.selected
                        val changedItems = ArrayList<SelectableList.Item>()
                        changedItems.add(item)

                        val selector = (callback as Selector.Callback).outer
                        // Selecting keeps at most one RouteItem selected: with A selected,
                        // clicking B leaves B selected, clears A, and gives changedItems [B, A].
                        if (checked) {
                            for (other in selector.items) {
                                if (other !== item) {
                                    if (other is RouteItem) {
                                        val otherRouteItem = other as RouteItem
                                        if (otherRouteItem.selected) {
                                            otherRouteItem.selected = false
                                            changedItems.add(otherRouteItem)
                                        }
                                    }
                                }
                            }
                            selector.changeListener.onItemSelected(selector)
                        } else {
                            selector.changeListener.onItemDeselected()
                        }

                        // Called after onItemSelected or onItemDeselected, in both cases.
                        selector.changeListener.onItemsChanged(changedItems)
                    }
                }

                // Runs for every view holder, whether or not its item is a RouteItem.
                val itemPresenter = viewHolder.outer.clickListener
                if (itemPresenter != null) {
                    val adapterPosition = viewHolder.getAdapterPosition();
                    (itemPresenter as TripClickHandler).host.onItemClick(adapterPosition);
                }
            }
            else -> {
                val screen = target as ConnectionDetailsScreen
                // The implementation is looked up by name at runtime
                val sygicUtil: SygicUtil = try {
                    // Reads the static INSTANCE field; the null receiver works only because the
                    // field is static.
                    Class.forName("de.talnolor.sygic.impl.SygicUtilImpl").getDeclaredField("INSTANCE")
                        .get(null) as SygicUtil
                } catch (e: Exception) {
                    // Only these four lookup failures become IllegalStateException; any other
                    // exception is rethrown unchanged.
                    if (e !is IllegalAccessException && e !is NoSuchFieldException
                        && e !is ClassNotFoundException && e !is NullPointerException) {
                        throw e
                    }
                    e.printStackTrace()
                    throw IllegalStateException("Build is not configured properly")
                }
                sygicUtil.startNavigation(
                    screen.requireContext(),
                    screen.childFragmentManager,
                    screen.currentConnection
                )
            }
        }
    }
}
