package ellazo

import android.content.Context
import de.talnolor.utils.LocationUtils
import kotlin.Unit

/**
 * Sets the start of the given request parameters to the current position.
 */
class StartPositionModifier(private val context: Context) : ((RequestParams2) -> Unit) {
    /**
     * Overwrites any start already set on params.
     */
    override fun invoke(params: RequestParams2) {
        params.start = LocationUtils.createCurrentPosition(context)
    }
}
