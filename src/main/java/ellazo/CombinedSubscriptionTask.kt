package ellazo

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.runOnUiThread

/**
 * Kind 0: the connection details' push button with `DETAILS_NEW_PUSH_ACTIVATION` (run off the UI
 * thread): the connection's subscription is looked up; an existing one opens, else the
 * notification permission is asked for, whose answer (`ConnectionDetailsHandler`) subscribes the
 * connection.
 */
class CombinedSubscriptionTask(private val kind: Int, private val screen: ConnectionDetailsScreen) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val abo = screen.resolvePushAbo()
                runOnUiThread {
                    val context = screen.context ?: return@runOnUiThread
                    if (abo != null) {
                        TalnolorNavigationProvider.getNavigator(screen).navigateTo(MainActivityHost.newInstance(abo), 7)
                    } else {
                        TalnolorSubscriptionRequest.runIfUserHasAgreed(context, screen, screen.connectionResultLauncher)
                    }
                }
            }
        }
    }
}
