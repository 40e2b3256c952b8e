package ellazo

/** Map marker visitor that LocationDefaults shares as stopMapMarkerVisitor (a marker kind of its own). */
class StopMapMarkerVisitor : MapMarkerVisitor()
