package ellazo

import kotlinx.coroutines.delay

/**
 * The pause between two loads of the live map's journeys (LiveMapLoader.journeyClearer): the loader
 * asks the server for the positions of the next 30 seconds (its request's interval), so it asks again
 * when they run out.
 */
class ProgressResult(private val loader: LiveMapLoader) : suspend () -> kotlin.Unit {
    override suspend fun invoke() {
        delay(30_000L)
    }
}
