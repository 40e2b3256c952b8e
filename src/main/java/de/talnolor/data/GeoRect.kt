package de.talnolor.data

import de.talnolor.proguard.KeepFields
import de.talnolor.utils.buildBoundingBox

/**
 * Beinhaltet zwei Geopunkte, links unten und rechts oben, um ein Rechteck darzustellen
 */
@KeepFields
class GeoRect
constructor(
    /**
     * Linke untere Ecke des Rechtecks
     */
    val lowerLeft: GeoPoint,
    /**
     * Rechte obere Ecke des Rechtecks
     */
    val upperRight: GeoPoint
) {
    /**
     * Das Geografische Rechteck mit Latitude und Longitude in Microgrand
     * @param LLy Y-Wert der linken unteren Ecke
     * @param LLx X-Wert der linken unteren Ecke
     * @param URy Y-Wert der rechten oberen Ecke
     * @param URx X-Wert der rechten oberen Ecke
     */
    constructor(LLy: Int, LLx: Int, URy: Int, URx: Int) : this(GeoPoint(LLy, LLx), GeoPoint(URy, URx))

    /**
     * Priüft, ob der Punkt im Rechteck liegt
     *
     * @param point Der zu überprüfende Punkt
     * @return Ob der Punkt im Rechteck liegt
     */
    fun contains(point: GeoPoint?) = point?.let {
        // Both ranges are inclusive, so points on an edge count as inside. A null point gives
        // false. If a lower bound is above its upper bound, the range is empty and no point is
        // contained.
        it.latitudeE6 in lowerLeft.latitudeE6..upperRight.latitudeE6
                && it.longitudeE6 in lowerLeft.longitudeE6..upperRight.longitudeE6
    } ?: false

    /**
     * Berechnet den Mittelpunkt des Rechtecks
     *
     * @return Der errechnete Mittelpunkt
     */
    val center: GeoPoint
        get() {
            // Integer division truncates toward zero. For example, 1 and 4 give 2, and -1 and -4
            // give -2.
            val cy = (lowerLeft.latitudeE6 + upperRight.latitudeE6) / 2
            val cx = (lowerLeft.longitudeE6 + upperRight.longitudeE6) / 2
            return GeoPoint(cy, cx)
        }

    /**
     * Gibt die linke untere und die rechte obere Ecke als Array zurück
     *
     * @return Das Array mit der linken unteren Ecke und der rechten oberen Ecke
     */
    fun toArray() = arrayOf(lowerLeft, upperRight)

    /**
     * X-Koordinate der linken Kante (geringste X-Koordinate)
     *
     * @return Der minimale X-Wert
     */
    val leftLongitude: Double
        get() = lowerLeft.longitude

    /**
     * Y-Koordinate der unteren Kante (geringste Y-Koordinate)
     *
     * @return Der minimale Y-Wert
     */
    val lowerLatitude: Double
        get() = lowerLeft.latitude

    /**
     * X-Koordinate der rechten Kante (größte X-Koordinate)
     *
     * @return Der maximale X-Wert
     */
    val rightLongitude: Double
        get() = upperRight.longitude

    /**
     * Y-Koordinate der oberen Kante (größte Y-Koordinate)
     *
     * @return Der maximale Y-Wert
     */
    val upperLatitude: Double
        get() = upperRight.latitude

    /**
     * X-Koordinate der linken Kante (geringste X-Koordinate)
     *
     * @return Der minimale X-Wert in Microgrand
     */
    val leftLongitudeE6: Int
        get() = lowerLeft.longitudeE6

    /**
     * Y-Koordinate der unteren Kante (geringste Y-Koordinate)
     *
     * @return Der minimale Y-Wert in Microgrand
     */
    val lowerLatitudeE6: Int
        get() = lowerLeft.latitudeE6

    /**
     * X-Koordinate der rechten Kante (größte X-Koordinate)
     *
     * @return Der maximale X-Wert in Microgrand
     */
    val rightLongitudeE6: Int
        get() =  upperRight.longitudeE6

    /**
     * Y-Koordinate der oberen Kante (größte Y-Koordinate)
     *
     * @return Der maximale Y-Wert in Microgrand
     */
    val upperLatitudeE6: Int
        get() = upperRight.latitudeE6

    override fun toString() = "($lowerLeft, $upperRight)"

    companion object {

        /**
         * Erstellt eine Bounding Box aus allen übergebenen Punkten
         *
         * @param bounds Liste mit allen Punkten
         *
         * @return Rechteck, das alle Punkte umfasst
         */
        fun ofBounds(bounds: List<GeoPoint>) = buildBoundingBox(*bounds.toTypedArray()).let { GeoRect(it[0], it[1]) }
    }
}
