package de.talnolor.maps

/** A shape drawn on the map (MapLine, MapCircle); the map components add and remove shapes by this type. */
interface MapShape {
    val colorBg: Int
    val colorFg: Int
    var width: Float
    var style: ShapeStyle
    var highlight: Boolean
    var zIndex: Int
}
