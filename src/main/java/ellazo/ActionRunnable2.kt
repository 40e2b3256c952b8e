/*
 * Picks one of five deferred actions from an integer code and casts the two untyped constructor
 * arguments to the types that action needs. Code 0 runs a task and then advances a serial
 * executor. Code 1 hands a typeface to a font callback, and code 2 opens a map for a location.
 * Code 3 replaces a screen's dialog with a cancelable loading dialog. Any other code stores an
 * alert and pushes a details fragment.
 */
package ellazo

import android.content.DialogInterface
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.android.UriRequestHandler
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.app.dataflow.fragmentViewModelProvider
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.Location

// Runs one of several deferred actions, selected by type
class ActionRunnable2(
    private val type: Int,
    private val first: Any,
    private val second: Any,
) : Runnable {
    /**
     * If the type code does not match the arguments passed, the cast in the selected branch throws
     * ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                val executor = first as SerialExecutor2
                // finally makes executor.scheduleNext() run even when the runnable throws.
                try {
                    (second as Runnable).run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            2 -> (first as UriRequestHandler).openMap(null, second as Location)
            3 -> {
                val screen = first as HandlerScreen
                val listener = second as DialogInterface.OnCancelListener
                // The old dialog is dismissed before the new one replaces it in screen.dialog, so
                // no shown dialog is left untracked.
                screen.dialog?.dismiss()

                val builder = AlertDialog.Builder(screen.requireContext())
                builder.setCancelable(true)
                builder.setOnCancelListener(listener)
                // show() returns the created dialog, which is stored on the screen before its
                // content is swapped for the loading layout.
                builder.show().also { screen.dialog = it }
                    .setContentView(R.layout.haf_load_view)
            }
            else -> {
                val fragment = first as SubscriptionsFragment
                // The alert is set on the view model obtained from the subscriptions fragment. The
                // details fragment gets only that fragment's scope name in its arguments.
                val viewModel = fragmentViewModelProvider(fragment).get(ConnectionAlertViewModel::class.java)
                viewModel.setAlert(second as AlertEntry, false)
                val scopeName = ScopedViewModelHost.getScopeName(fragment)
                val detailsFragment = SubscriptionDetailsFragment()
                val bundle = Bundle()
                bundle.putString("ScopedViewModels.scopeName", scopeName)
                detailsFragment.arguments = bundle
                TalnolorNavigationProvider.getNavigator(fragment).navigate(detailsFragment, Push, 7)
            }
        }
    }
}
