package de.talnolor.maps

/**
 * Told when a camera animation of the map has finished (ZoomPositionBuilder.setCallback, MapView.animateTo).
 */
fun interface MapAnimationCallback {
    fun animationFinished()
}
