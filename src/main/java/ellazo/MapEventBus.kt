package ellazo

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The map's event bus (MapViewModel.eventBus): the map's parts post their events, the screen collects
 * [events]. Events posted while nobody collects are kept up to the buffer's size, then the oldest go.
 */
class MapEventBus {
    private val _events = MutableSharedFlow<MapEvent>(replay = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<MapEvent> = _events.asSharedFlow()

    /** Posts [event] without waiting; false when it could not be buffered. */
    fun post(event: MapEvent): Boolean = _events.tryEmit(event)
}
