package ellazo

/**
 * The map markers' shared visitor (LocationDefaults.mapMarkerVisitor). Nothing in the first commit calls a member of it,
 * so it has none.
 */
open class MapMarkerVisitor
