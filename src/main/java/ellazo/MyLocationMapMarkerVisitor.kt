package ellazo

/** Map marker visitor that LocationDefaults shares as myLocationMapMarkerVisitor (a marker kind of its own). */
class MyLocationMapMarkerVisitor : MapMarkerVisitor()
