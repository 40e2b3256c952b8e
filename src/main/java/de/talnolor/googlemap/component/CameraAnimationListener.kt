/*
 * Holds a camera move task together with its MapAnimationCallback in a
 * MapHandle.CancelableCallback; both are set once in the constructor.
 */
package de.talnolor.googlemap.component

import de.talnolor.maps.MapAnimationCallback
import ellazo.MapHandle

class CameraAnimationListener : MapHandle.CancelableCallback {
    val cameraMoveTask: GoogleMapComponent.CameraMoveTask
    val callback: MapAnimationCallback

    constructor(cameraMoveTask: GoogleMapComponent.CameraMoveTask, callback: MapAnimationCallback) {
        this.cameraMoveTask = cameraMoveTask
        this.callback = callback
    }
}
