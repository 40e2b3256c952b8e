/*
 * Handles each new events list for the overview screen: on first use it creates and configures the
 * map fragment, then pushes the latest map data to the map and shows the events in the list.
 */
package ellazo

import de.talnolor.events.EventOverviewScreen
import de.talnolor.map.screen.MapScreen
import kotlin.Unit

class EventsListCallback(
    @JvmField val listHolder: EventListAdapter,
    @JvmField val activity: EventOverviewScreen
) : Function1<List<*>?, Unit> {
    override fun invoke(events: List<*>?) {
        // The map fragment is created only once; later calls find it set and skip straight to the
        // data update.
        if (activity.mapFragment == null) {
            val mapScreen = EventMapScreen()

            val del = activity.requireActivity()
            val eventsKey = "events"
            // Uses the "events" map configuration when it is valid for this activity, and falls
            // back to "default" otherwise.
            val mapKey = if(MapConfigLoader.isKeyValid(del, eventsKey))
                eventsKey
            else
                "default"

            val defaultArgs = MapScreen.ScreenArgs.buildArgsDefault(mapKey, "event_overview", 14)
            mapScreen.setArguments(defaultArgs)
            activity.mapFragment = mapScreen

            val model = activity.mapViewModel
            model.resetView()
            model.refreshMap()
        }
        val currentCoordinate: GroupedLocationProvider? = activity.viewModel.mapData.value
        // The map gets the previous data together with the new data, so the stored value is
        // replaced only after the map has been updated.
        if (currentCoordinate != null) {
            activity.mapViewModel.updateMap(activity.currentMapData, currentCoordinate);
            activity.currentMapData = currentCoordinate;
        }
        // A null list clears the adapter instead of failing.
        listHolder.items = events.orEmpty()
        listHolder.refresh()
    }

}
