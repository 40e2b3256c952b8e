package ellazo

/** An item the map shows as a marker of its own (MapViewModel's marker items). */
interface MapMarkerItem
