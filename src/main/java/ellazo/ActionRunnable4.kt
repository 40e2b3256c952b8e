/*
 * Runs one of two deferred UI actions chosen by kind, casting owner and payload to the types that
 * branch expects. Kind 0 swaps the service-area layer on a location flyout's map for one loaded
 * for the payload string. Any other kind opens a push subscription's details from the push center
 * screen.
 */
package ellazo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.data.PushAbo
import de.talnolor.maps.flyout.MobilityMapLocationFlyout

class ActionRunnable4(private val owner: LifecycleOwner, private val payload: Any?, private val kind: Int): Runnable {

    /**
     * Dispatches on kind: 0 refreshes a flyout's service-area layer, any other value opens a
     * subscription's details from the push center.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val flyout: MobilityMapLocationFlyout = owner as MobilityMapLocationFlyout
                val value: String = payload as String
                val layer: ServiceArea? = flyout.pendingCallback
                val mapViewModel = flyout.mapViewModel

                // The previous layer is removed and forgotten first, so this flyout keeps at most
                // one service-area layer on the map.
                if (layer != null) {
                    layer.remove(mapViewModel)
                    flyout.pendingCallback = null
                }

                val name: String = flyout.mapConfiguration.name

                val serviceAreaQuery = flyout.location.serviceAreaQuery

                // The new layer is stored in pendingCallback before it is added, so the next run
                // can find it and remove it.
                MapConfigLoader.getServiceArea(flyout.context, name, value, serviceAreaQuery)
                    .also { flyout.pendingCallback = it }
                    .add(mapViewModel)
            }
            else -> {
                val fragment: PushCenterMainScreen = owner as PushCenterMainScreen
                val abo: PushAbo = payload as PushAbo

                val viewModel: NavigationHelper = NavigationHelper(abo, null)
                val activity: FragmentActivity = fragment.requireActivity()
                // The subscription's details open on the push center's navigator.
                viewModel.openDetails(activity, TalnolorNavigationProvider.getNavigator(fragment))
            }
        }
    }
}
