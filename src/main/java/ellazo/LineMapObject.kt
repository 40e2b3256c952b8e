package ellazo

/** A line of the Google map component: its polyline with an outline below it. */
class LineMapObject(component: LineObjectComponent) : ShapeMapObject(component)
