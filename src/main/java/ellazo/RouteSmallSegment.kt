package ellazo

/**
 * A walk's navigation step from a segment of its GIS route: the street, the manoeuvre's text, the
 * distance, the segment's icon, its messages and the route points it covers.
 */
fun RouteSmallSegment(segment: RouteSegment, common: CommonData): NavigationElement = NavigationElement(
    segment.name,
    segment.manTx,
    segment.dist ?: 0,
    segment.icoX?.let { common.icons.getOrNull(it) }?.resource,
    ArrayList<de.talnolor.data.TalnolorMessage>().apply { addMessagesWithOffset(segment.msgL, common, false, null) },
    segment.polyS ?: 0,
    segment.polyE ?: 0
)
