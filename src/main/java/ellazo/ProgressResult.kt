package ellazo

import kotlinx.coroutines.delay
import kotlin.Unit

/**
 * The live journey loader's pause phase: a load asks for the positions of the next 30 seconds
 * (JourneyGeoRequest.interval), so the next load follows when they run out.
 */
class ProgressResult(private val loader: LiveMapLoader) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(30000L)
    }
}
