package ellazo

/**
 * What the camera screen readies before it loads the camera module. The module sets its camera up itself when
 * its preview starts, so nothing else is readied here.
 */
object CameraSetup {
    fun prepare() {
    }
}
