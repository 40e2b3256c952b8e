package ellazo

/** A circle of the Google map component. */
class CircleMapObject(component: CircleObjectComponent) : ShapeMapObject(component)
