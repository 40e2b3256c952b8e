/*
 * Runs one of two unrelated deferred actions, casting the untyped first and second values to
 * whatever the chosen branch expects. A caller must pair the identifier with matching argument
 * types, or the cast throws ClassCastException when the runnable executes.
 */
package ellazo

import de.talnolor.app.dataflow.Dataflow
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.PushAbo
import de.talnolor.map.screen.MapScreen
import de.talnolor.ui.view.ProductLineView

/**
 * Runs one of two deferred UI actions, chosen by [identifier]:
 * 0 completes a push subscription, any other value shows a map screen.
 */
class DeferredActionRunnable2(
        val identifier: Int,
        val first: Any,
        val second: Any
) : Runnable {

    override fun run() {
        when (identifier) {
            0 -> {
                val fragment = first as SubscriptionsFragment
                val abo = second as PushAbo
                // Storing happens first, and navigation to the completion screen follows only
                // after storeAbo returns.
                fragment.subscriptionsViewModel.storeAbo(abo, false)
                val screen = ResultScreen.create(Dataflow.keyOf(fragment), "pushSubscriptionListScreen.subscriptionComplete")
                TalnolorNavigationProvider.getNavigator(fragment).navigate(screen, Push, 7)
            }
            else -> {
                val view = first as ProductLineView
                val mapScreen = second as MapScreen
                // An already added map screen is shown directly. Otherwise the transaction steps
                // below run before showMap, so showMap is reached in both cases.
                if (mapScreen.isAdded) {
                    view.showMap(mapScreen)
                } else {
                    // attach the map screen first, then show it
                    val fragmentManager = view.findActivity().supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.d()
                    transaction.g(mapScreen, view.mapTag)
                    transaction.k()
                    fragmentManager.A()
                    view.showMap(mapScreen)
                }
            }
        }
    }

}
