package ellazo

import android.content.Context
import de.talnolor.data.Location

/**
 * Puts a location that a location search hands back into the request of [holder], by the search's
 * code: 100 the start, 200 the target, 300 and up the via, 400 and up the anti via of that index.
 * [onApplied] runs after a change.
 */
class LocationResultApplier(
    val context: Context,
    private val holder: PreferenceBase<RequestParams2>,
    private val onApplied: Runnable?
) {
    fun applyLocation(code: Int, location: Location?) {
        if (code != 100 && code != 200 && code < 300) {
            return
        }
        holder.modify {
            when {
                code == 100 -> start = location
                code == 200 -> target = location
                code < 400 -> setVia(code - 300, location)
                else -> setAntiVia(code - 400, location)
            }
        }
        onApplied?.run()
    }
}
