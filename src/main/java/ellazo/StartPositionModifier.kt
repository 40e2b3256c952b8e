package ellazo

import android.content.Context
import de.talnolor.utils.LocationUtils
import kotlin.Unit

/**
 * Sets the start of the given request parameters to the current position.
 */
class StartPositionModifier(private val context: Context) : ((ConnectionRequestParams) -> Unit) {
    /**
     * Overwrites any start already set on params.
     */
    override fun invoke(params: ConnectionRequestParams) {
        params.start = LocationUtils.createCurrentPosition(context)
    }
}
