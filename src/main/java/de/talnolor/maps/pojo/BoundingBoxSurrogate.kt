/*
 * Serial form named BoundingBox: four integer bounds that default to -1, plus an optional id.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BoundingBox")
internal data class BoundingBoxSurrogate
internal constructor(
    val minLatitude: Int = -1,
    val maxLatitude: Int = -1,
    val minLongitude: Int = -1,
    val maxLongitude: Int = -1,
    val id: String? = null
) {

    // True only for a non-blank id with all four bounds left at -1; setting minLatitude to 5 makes
    // it false.
    fun hasOnlyID(): Boolean =
        id != null &&
                !id.isBlank() &&
                minLatitude == -1 &&
                maxLatitude == -1 &&
                minLongitude == -1 &&
                maxLongitude == -1
}
