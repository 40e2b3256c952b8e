/*
 * Common fields of a map layer decoded from JSON, with alpha turned into a clamped opacity.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable
import kotlin.math.max
import kotlin.math.min

@Serializable(with = BaseHaitiLayerSerializer::class)
abstract class BaseHaitiLayer : Zoomable {

    abstract var id: String

    abstract var url: String?

    abstract var hosts: String?

    abstract var retinaUrl: String?

    abstract var notice: String?

    abstract var boundingBoxMax: BoundingBox?

    abstract var boundingBox: BoundingBox?

    abstract var onlyOnline: Boolean

    abstract var alpha: Int?

    val alphaValue: Float
        get() {
            // alpha is a percentage: null gives 1, 50 gives 0.5, 150 becomes 1.5 and is clamped to
            // 1, and -20 is clamped to 0.
            var value = (alpha ?: return 1f) / 100f

            value = min(1f, value)
            value = max(0f, value)

            return value
        }
}
