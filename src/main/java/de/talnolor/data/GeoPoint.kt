package de.talnolor.data

import android.location.Location
import de.talnolor.proguard.KeepFields
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Einfaches Geopunkt Objekt mit Latitude und Longitude in Microgrand
 */
@KeepFields
@Serializable
class GeoPoint(
    /**
     * Latitude-Wert, geografischer Breitengrade, also der Wert auf der Y-Achse
     */
    @SerialName("lat") val latitudeE6: Int,
    /**
     * Longitude-Wert, geografischer Längengrade, also der Wert auf der X-Achse
     */
    @SerialName("lon") val longitudeE6: Int
) {

    /**
     * Latitude-Wert, geografischer Breitengrade, also der Wert auf der Y-Achse
     */
    val latitude: Double
        get() = latitudeE6 / MERCATOR_FACTOR

    /**
     * Longitude-Wert, geografischer Längengrade, also der Wert auf der X-Achse
     */
    val longitude: Double
        get() = longitudeE6 / MERCATOR_FACTOR

    /**
     * Multiplies by 1E6 and truncates toward zero. For example, 52.5 becomes 52500000 and
     * -13.4000009 becomes -13400000.
     */
    constructor(latitude: Double, longitude: Double) : this(
        (latitude * MERCATOR_FACTOR).toInt(),
        (longitude * MERCATOR_FACTOR).toInt()
    )

    constructor(location: Location) : this(location.latitude, location.longitude)

    /**
     * Built from the same two fields as equals, so equal points always hash the same.
     */
    override fun hashCode() = toString().hashCode()

    override fun equals(other: Any?) = other is GeoPoint && longitudeE6 == other.longitudeE6 && latitudeE6 == other.latitudeE6

    override fun toString() = "[$latitudeE6, $longitudeE6]"

    /**
     * Gültig, wenn der Punkt nicht (0, 0) ist und innerhalb der Grenzwerte liegt
     */
    fun isValid() = (latitudeE6 != 0 || longitudeE6 != 0) && latitudeE6 <= MAX_LATITUDE && latitudeE6 >= MIN_LATITUDE && longitudeE6 <= MAX_LONGITUDE && longitudeE6 >= MIN_LONGITUDE

    companion object {

        /**
         * Factor between degrees and the stored E6 integers.
         */
        private const val MERCATOR_FACTOR = 1E6
        private const val MAX_LATITUDE = 90E6
        private const val MIN_LATITUDE = -MAX_LATITUDE
        private const val MAX_LONGITUDE = 180E6
        private const val MIN_LONGITUDE = -180E6


    }

}
