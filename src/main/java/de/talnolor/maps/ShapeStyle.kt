package de.talnolor.maps

/**
 * How a map shape's stroke is drawn: solid, dotted or dashed (MapLine starts solid, MapCircle dashed).
 */
enum class ShapeStyle {
    SOLID_STROKED,
    DOTTED_STROKED,
    DASHED_STROKED,
}
