package ellazo

import androidx.lifecycle.Observer
import de.talnolor.data.request.events.EventGroupConfiguration
import de.talnolor.events.EventOverviewScreen

/** Fills the events screen's filter bar with the configured event groups once they are loaded. */
class EventGroupsObserver(private val screen: EventOverviewScreen) : Observer<EventGroupConfiguration?> {
    override fun onChanged(value: EventGroupConfiguration?) {
        val groups = value?.groups ?: return
        screen.filterBar?.setEventGroups(groups)
    }
}
