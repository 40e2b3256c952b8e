/*
 * Wraps a CircleObjectComponent as a shape map object, adding nothing else.
 */
package ellazo

class CircleMapObject(component: CircleObjectComponent) : ShapeMapObject(component)
