/*
 * Runnable that runs one of two screen actions chosen by kind. Nonzero shows a push selection
 * dialog over a list on the connection details screen. Zero loads a push subscription into the
 * subscriptions screen's view model and navigates to a completion screen.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.PushAbo
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

class ScreenActionRunnable(private val target: BaseFragment, private val payload: Any?, private val kind: Int) : Runnable {

    override fun run() {
        // Target and payload must match the kind, a list for nonzero and a PushAbo for zero, or
        // the casts throw.
        if (this.kind != 0) {
            val screen = target as ConnectionDetailsScreen
            val iterable = payload as List<*>
            val builder = AlertDialog.Builder(screen.requireContext())
            builder.setTitle(R.string.haf_pushdialog_title)
            builder.setItems(iterable.map(PushDialogItemText()).toTypedArray(), PushDialogItemClickListener(0, iterable))
            builder.setOnCancelListener(PushDialogCancelListener(screen))
            builder.create().show()
            return
        }
        val fragment = target as SubscriptionsFragment
        val abo = payload as PushAbo
        val viewModel = fragment.pushSettingsViewModel
        viewModel.loadAbo(abo, false)
        val completeScreen = SubscriptionCompleteScreen.newInstance(ScopedViewModelHost.getScopeName(fragment), "pushSubscriptionListScreen.subscriptionComplete")
        TalnolorUtilsKt.getNavigator(fragment).navigateTo(completeScreen, Push, 7)
    }
}
