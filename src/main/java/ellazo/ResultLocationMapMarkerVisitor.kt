package ellazo

/** Map marker visitor that LocationDefaults shares as resultLocationMapMarkerVisitor (a marker kind of its own). */
class ResultLocationMapMarkerVisitor : MapMarkerVisitor()
