/*
 * Handles a tap on a connection group. It marks the view and hands the group id to the adapter
 * behind the holder's listener. When the selection really changes, it stores and publishes the new
 * group and reloads the repositories. A tracking event follows every click that has a listener.
 */
package ellazo

import android.view.View
import de.talnolor.app.AppSettingsHolder
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.tracking.Webbug
import java.util.Locale

class ConnectionGroupClickListener(
    private val holder: ConnectionGroupToggleHelper.GroupAdapter,
    private val groupConfig: ConnectionGroupConfiguration
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(holder) {
            v.isSelected = true
            groupListener?.let {
                // The listener must be a ConnectionGroupAdapterListener, otherwise this cast
                // throws.
                val adapter = (it as ConnectionGroupAdapterListener).adapter
                val selectedGroupId = groupConfig.id
                adapter.setSelectedGroupId(selectedGroupId)
                val overviewState = adapter.repository.overviewState
                // Re-tapping the current group, or tapping an id missing from the known groups,
                // changes no state.
                if (selectedGroupId != overviewState.groupSelection.id) {
                    val group = overviewState.groups.find { it.id == selectedGroupId }
                    group?.let {
                        overviewState.groupSelection = it
                        adapter.repository.mutableGroupSelection.value = it
                        AppSettingsHolder.getInstance().apply {
                            this.selectedGroup = selectedGroupId
                            // The id is written to settings storage only when persisting is
                            // enabled.
                            if (persistSelectedGroup) {
                                appSettingsStorage.put(
                                    "selectedGroupId", selectedGroupId
                                )
                            }
                        }


                        // Without request parameters the new selection is kept but nothing
                        // reloads.
                        adapter.repository.requestParams.value?.let { params ->
                            adapter.repository.forEachRepository(SelectedGroupsAction(params), false)
                        }
                    }
                }
                // The id goes lowercase with underscores as hyphens, e.g. LOCAL_TRANSPORT becomes
                // local-transport.
                Webbug.trackEvent(
                    "tripplanner-overview-cluster-pressed",
                    Webbug.KeyValue("type", selectedGroupId.lowercase(Locale.getDefault()).replace("_", "-"))
                )
            }
        }
    }

}
