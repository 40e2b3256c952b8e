package ellazo

import kotlin.Unit

/**
 * The train animation's run phase for a LiveJourneyManager: invoking it runs one animateTrains
 * pass.
 */
class AnimateTrainsFunction(private val manager: LiveJourneyManager) : suspend () -> Unit {
    override suspend fun invoke() {
        manager.animateTrains()
    }
}
