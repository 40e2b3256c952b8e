package ellazo

import de.talnolor.map.screen.MapScreen

/** Map page of the events screen; [EventsListCallback] creates it with the "events" map config. */
class EventMapScreen : MapScreen()
