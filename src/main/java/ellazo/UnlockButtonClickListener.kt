/*
 * One click listener whose type selects how target is cast and handled. Type 0 calls a
 * NextbikeUnlockFragment view model's unlock or trims the navigation route. Type 1 shows a dialog
 * listing the selected journey's stops. Any other value opens via input or options on
 * ConnectionRequestActions, depending on a config flag.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.data.Stop
import kotlinx.coroutines.launch

class UnlockButtonClickListener(val type: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as NextbikeUnlockFragment
                // Only an explicit false runs unlock; true, or a value not yet set (null), trims
                // the route instead.
                if (fragment.viewModel.requiresCodeLock.value == false) {
                    val viewmodel = fragment.viewModel
                    // unlock runs in the view model's scope, so it is cancelled with the view
                    // model rather than the click.
                    viewmodel.viewModelScope.launch {
                        viewmodel.unlock()
                    }
                } else {
                    TalnolorNavigationProvider.getNavigator(fragment).trimRoute()
                }
            }
            1 -> {
                val content = target as ExternalContent
                val alert = AlertDialog.Builder(content.requireContext())
                alert.setTitle(content.requireContext().getResources().getString(R.string.haf_push_start))
                // Stops with a negative departure time are dropped, but each pair keeps the stop's
                // index in the full list, e.g. departures -1, 5, 8 give indexes 1 and 2; no
                // selected journey gives an empty list.
                val intermediateStops = content.mViewModel.selectedJourney.value?.allStops?.mapIndexedNotNull {
                    index: Int, stop: Stop ->
                    if (stop.departureTime >= 0) Pair(stop.location, index) else null
                } ?: emptyList()
                val serviceItemAdapter = content.createAdapter(intermediateStops)
                alert.setAdapter(serviceItemAdapter, DialogClickHandler(content, serviceItemAdapter, 0))
                alert.show()
            }
            else -> {
                val actions = target as ConnectionRequestActions
                if (MainConfig.instance.getBoolean("SHOW_VIA_BUTTON_CONNECTION_REQUEST", false)) {
                    actions.showViaInput()
                } else {
                    actions.showOptions()
                }
            }
        }
    }
}
