package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/**
 * Hands the formatted tracking events to [target].
 */
class TrackingEventsUpdater(
    private val target: LineDecoderHolder,
    private val list: List<TitledItem>
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the shown items with the whole list; called on Main by TrackingEventsLoader.
        target.setItems(list)
    }
}
