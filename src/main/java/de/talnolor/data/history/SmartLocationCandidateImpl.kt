/*
 * Holds a smart location candidate whose location may be missing, in a serializable form that uses
 * custom serializers for the Location fields and the Bitmap. The copy constructor turns any
 * SmartLocationCandidate into this class. toSmartLocation upgrades it to a SmartLocation only when
 * a location is set. Equality and hashing use the shared candidate helpers.
 */
package de.talnolor.data.history

import android.graphics.Bitmap
import de.talnolor.data.Location
import de.talnolor.data.LocationPrimitiveSerializer
import de.talnolor.utils.BitmapSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SmartLocationCandidateImpl(
    @Serializable(with = LocationPrimitiveSerializer::class)
    override val location: Location? = null,
    override val alias: String? = null,
    override val iconKey: String? = null,
    @Serializable(with = BitmapSerializer::class)
    override val bitmap: Bitmap? = null,
    override val initials: String? = null,
    override val quickAccessTimestamp: Long? = null,
    override val preferredStations: List<@Serializable(with = LocationPrimitiveSerializer::class) Location> = emptyList(),
) : SmartLocationCandidate {

    /**
     * Copies every interface property, so the copy compares equal to its source under
     * candidateEquals.
     */
    constructor(smartLocation: SmartLocationCandidate) : this(
        smartLocation.location,
        smartLocation.alias,
        smartLocation.iconKey,
        smartLocation.bitmap,
        smartLocation.initials,
        smartLocation.quickAccessTimestamp,
        smartLocation.preferredStations
    )

    /**
     * Gives null when location is null. Otherwise it passes the seven values by position, so their
     * order must match the SmartLocation constructor.
     */
    fun toSmartLocation(): SmartLocation? = location?.let {
        SmartLocation(
            it, alias, iconKey, bitmap, initials, quickAccessTimestamp, preferredStations
        )
    }

    // Compares by the SmartLocationCandidate properties, so other implementations with the same values are equal
    override fun equals(other: Any?): Boolean = candidateEquals(other)

    /**
     * Uses the same seven properties as equals, which keeps equal objects hashing alike.
     */
    override fun hashCode(): Int = candidateHashCode()

}
