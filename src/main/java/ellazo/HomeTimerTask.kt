package ellazo

import java.util.TimerTask

/**
 * Renews the home screen's position search on the main thread each time its timer fires, while
 * the home screen is resumed.
 */
class HomeTimerTask(private val fragment: HomeScreenFragment) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread {
            if (fragment.isResumed) {
                fragment.requestLocation()
            }
        }
    }
}
