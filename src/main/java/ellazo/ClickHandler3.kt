/*
 * Dispatches a view click to one of four actions chosen by kind, casting target to the type that
 * action needs. Kind 0 opens the trip planner with the device's current position, the screen's
 * selected location and its date. Kind 1 toggles a tariff group's expansion. Kind 2 removes the
 * current push subscription behind a cancellable progress dialog. Any other value reloads the
 * settings controller in a coroutine. Pairing a kind with a target of another type ends in a
 * ClassCastException at the cast.
 */
package ellazo

import android.app.ProgressDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.PushAbo
import de.talnolor.tariff.TariffListAdapter
import de.talnolor.tracking.Webbug
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.TrackingUtils
import haf.PushSync
import kotlinx.coroutines.launch

/** Click listener whose action is selected by [kind] and applied to [target]. */
class ClickHandler3(val kind: Int, val target: Any) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        when (kind)
        {
            0 ->
            {
                val screen = target as StationTableOverviewScreen
                Webbug.trackEvent("events-plantrip-pressed")
                val requestParams = RequestParams2(LocationUtils.createCurrentPosition(screen.requireContext()),
                    screen.viewModel.currentLocation,
                    screen.viewModel.requestParams.date)
                requestParams.isDepart = false
                val configuration = TripPlannerConfig()
                configuration.autoStartSearch = true
                AppServices.instance
                val viewNavigation = TalnolorNavigationProvider.getNavigator(screen)
                val launcher = PlannerView.PlannerLauncher(configuration)
                launcher.requestParams = requestParams
                launcher.openPlanner(viewNavigation, false)
            }
            // getGroup may return null, and then the also block is skipped, so nothing is tracked
            // or toggled.
            1 -> (target as TariffListAdapter.CaptionViewHolder).getGroup()?.also {

                    // The new state is computed once and reused for the flag, the tracked state
                    // label and the indicator, so all three agree.
                    val status = !it.expanded
                    it.isExpanded = status

                    Webbug.trackEvent("tariffgroup-expand-pressed", Webbug.KeyValue("state", if (status) "expanded" else "collapsed"))
                    target.setExpandIndicator(target.expandIndicator, status)

            }
            2 -> {
                val that = (target as ScopedOwner)

                TrackingUtils.trackPushEvent(4, that.viewModel.aboData.value as PushAbo?)
                val request = PushSync(that.requireContext(), that)
                val dialog = ProgressDialog(that.context)
                // The cancel listener is attached before removeAbo starts, so cancelling the
                // dialog reaches the same PushSync request.
                dialog.setOnCancelListener(PushSyncCancelListener(request))
                request.removeAbo(that.viewModel.requireAbo().id, ProgressDialogCallback(that, dialog))
            }
            else -> {
                val controller = (target as SettingsScreen).getController()
                // reload is called inside a coroutine launched in the owner's lifecycleScope, so
                // it is cancelled when that lifecycle is destroyed.
                controller.scopeOwner.lifecycleScope.launch { controller.reload() }
            }
        }
    }

}
