package ellazo

/**
 * Something that happened on the map (a click, a camera move, ...), carried on the map's event bus
 * (MapEventBus).
 */
abstract class MapEvent
