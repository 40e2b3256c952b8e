package ellazo

import android.content.Context
import de.talnolor.utils.sections
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Returns only after refreshGis and any child coroutines it starts in this scope have finished.
 */
suspend fun refreshGisBlocking(context: Context, connection: Connection) {
    coroutineScope {
        refreshGis(context, connection)
    }
}

/**
 * Refreshes the gis data of each section of [connection], side by side; a section whose refresh
 * fails keeps its data.
 */
suspend fun refreshGis(context: Context, connection: Connection) {
    coroutineScope {
        connection.sections().map { leg ->
            async { leg.gisData.refresh(context).onSuccess { gisData -> leg.gisData = gisData } }
        }.awaitAll()
    }
}
