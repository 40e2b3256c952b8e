package ellazo

/**
 * The map marker visitor that LocationDefaults shares as stopMapMarkerVisitor (a marker kind of its own).
 * Nothing in the first commit calls a member of it,
 * so it adds none.
 */
class StopMapMarkerVisitor : MapMarkerVisitor()
