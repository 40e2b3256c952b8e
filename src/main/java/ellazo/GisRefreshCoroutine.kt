package ellazo

import android.content.Context
import kotlinx.coroutines.coroutineScope

/**
 * Returns only after refreshGis and any child coroutines it starts in this scope have finished.
 */
suspend fun refreshGisBlocking(context: Context, connection: Connection) {
    coroutineScope {
        refreshGis(context, connection)
    }
}
