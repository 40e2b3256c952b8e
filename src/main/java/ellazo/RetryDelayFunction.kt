package ellazo

import kotlinx.coroutines.delay
import kotlin.Unit

/**
 * The train animation's pause phase for a LiveJourneyManager: waits between two animateTrains
 * passes.
 */
internal class RetryDelayFunction(private val manager: LiveJourneyManager) : suspend () -> Unit {
    override suspend fun invoke() {
        val iv = manager
        val zoomLevel = iv.mapViewModel.zoomLevel.value?.toInt()
        // Waits longer at low zoom levels and with many markers.
        val ov: Long = if (zoomLevel != null && zoomLevel < 12) {
            ((11 - zoomLevel.coerceAtMost(11)) * 250 + 1000).toLong()
        } else 34L
        val markerCount = iv.mapJourneys.size.toDouble()
        val av = (-iv.mapJourneys.size * 0.02f + 1.6) * markerCount
        val minDelay = ov.toDouble()
        // The delay never drops below the zoom-based minimum; 20 markers give 24, so 1250 wins at
        // zoom 10.
        val delayMillis = (if (av < minDelay) minDelay else av).toLong()
        delay(delayMillis)
    }
}
