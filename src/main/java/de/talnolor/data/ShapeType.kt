package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * The shape a styled product icon is drawn in.
 */
@Serializable
enum class ShapeType {
    Rectangle,
    Stroke,
    Circle,
    Resource,
    Unknown
}
