package de.talnolor.maps.pojo

import de.talnolor.data.GeoRect

/**
 * The configuration's bounding box of a rectangle: its lower left and upper right corners, in
 * micro degrees.
 */
fun GeoRect.toBoundingBox() = BoundingBox(
    minLatitude = lowerLeft.latitudeE6,
    maxLatitude = upperRight.latitudeE6,
    minLongitude = lowerLeft.longitudeE6,
    maxLongitude = upperRight.longitudeE6
)
