/*
 * Checks GeoRect, isPointInRect, distance and nearestOrNull on GeoPoints whose integer coordinates
 * are millionths of a degree, latitude first. Plain JUnit without Robolectric is enough, since
 * only pure geometry is exercised.
 */
package de.talnolor.utils

import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Geometry that maps and nearby searches rest on: bounding boxes, distances, the nearest location. */
class GeoUtilsTest {

    @Test
    fun theBoundsOfPointsHoldEveryPointAndNoMore() {
        // The corners come from different points: the lowest latitude and longitude from the
        // second point, the highest latitude from the first and the highest longitude from the
        // third.
        val points = listOf(GeoPoint(52500000, 13400000), GeoPoint(48100000, 11500000), GeoPoint(50000000, 14000000))
        val rect = GeoRect.ofBounds(points)
        assertEquals(GeoPoint(48100000, 11500000), rect.lowerLeft)
        assertEquals(GeoPoint(52500000, 14000000), rect.upperRight)
        // Edges count as inside, since every point lies on or within the box.
        points.forEach { assertTrue(isPointInRect(it, rect)) }
        assertFalse(isPointInRect(GeoPoint(47000000, 12000000), rect))
        // One millionth of a degree past the east edge is already outside.
        assertFalse(isPointInRect(GeoPoint(50000000, 14000001), rect))
    }

    @Test
    fun distancesAreGreatCircleMetres() {
        // One degree of latitude at the equator, 1000000 units, comes out as 111319 metres, an
        // integer.
        assertEquals(111319, distance(GeoPoint(0, 0), GeoPoint(1000000, 0)))
        assertEquals(0, distance(GeoPoint(52500000, 13400000), GeoPoint(52500000, 13400000)))
    }

    @Test
    fun theNearestLocationWinsAndLocationsWithoutAPositionComeLast() {
        val here = GeoPoint(52500000, 13400000)
        val noPosition = Location("Nowhere", Location.TYP_ADRESSE)
        val far = Location("Far", Location.TYP_STATION, GeoPoint(48100000, 11500000))
        val near = Location("Near", Location.TYP_STATION, GeoPoint(52510000, 13410000))
        // Near is about a hundredth of a degree away and beats far; noPosition is passed over
        // while any location has a position.
        assertEquals(near, listOf(noPosition, far, near).nearestOrNull(here))
        // A location without a position is still returned when it is the only candidate; an empty
        // list gives null.
        assertEquals(noPosition, listOf(noPosition).nearestOrNull(here))
        assertEquals(far, listOf(noPosition, far).nearestOrNull(here))
        assertNull(emptyList<Location>().nearestOrNull(here))
    }
}
