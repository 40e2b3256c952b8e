package ellazo

/** Map marker visitor that LocationDefaults shares as startMarkerVisitor (a marker kind of its own). */
class StartMarkerVisitor : MapMarkerVisitor()
