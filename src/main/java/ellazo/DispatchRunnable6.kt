/*
 * Runnable choosing one of three actions by an integer code, casting its stored object to the type
 * that action needs.
 */
package ellazo

import android.animation.ValueAnimator
import com.siemens.sdk.flow.poi.presentation.PoiFragment

class DispatchRunnable6(private val value: Int, private val abo: Any) :
    Runnable {
    override fun run() {
        // Code 0 calls update(false), code 1 starts the favorites refresh, and any other code
        // starts the animator.
        when (value) {
            0 -> (abo as UpdateTarget).update(false)
            1 -> PoiFragment.startFavoritesRefresh(abo as PoiFragment)
            else -> (abo as ValueAnimator).start()
        }
    }
}
