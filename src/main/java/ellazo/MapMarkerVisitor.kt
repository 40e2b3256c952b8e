package ellazo

/** The map markers' shared visitor (LocationDefaults.mapMarkerVisitor). */
open class MapMarkerVisitor
