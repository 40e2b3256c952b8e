/*
 * Shape kinds, serialized by kotlinx.serialization under their constant names.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
enum class ShapeType {
    Rectangle,
    Stroke,
    Circle,
    Resource,
    Unknown
}
