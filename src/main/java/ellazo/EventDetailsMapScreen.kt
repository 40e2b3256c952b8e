package ellazo

import de.talnolor.map.screen.MapScreen

/**
 * The event details' map (MapClickListener kind 0): a map screen in the details' view model scope
 * ("event_details"), where EventDetailsScreen has put the event.
 */
class EventDetailsMapScreen : MapScreen()
