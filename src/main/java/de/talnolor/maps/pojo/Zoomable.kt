package de.talnolor.maps.pojo

/**
 * A map element shown only within a zoom range; null leaves that end of the range open.
 */
interface Zoomable {
    var minZoomlevel: Int?
    var maxZoomlevel: Int?
}
