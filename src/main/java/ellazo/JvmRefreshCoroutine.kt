package ellazo

import android.content.Context
import de.talnolor.data.GisData
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

// Refreshes the GIS data and hands the refreshed data or the failure to the matching callback
class JvmRefreshCoroutine(
    val data: GisData,
    val context: Context,
    val dataOnRefresh: (GisData) -> Unit,
    val dataOnError: (Throwable) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // refresh returns a Result, so failures arrive as values rather than thrown exceptions.
        val refreshed = data.refresh(context)
        val error = refreshed.exceptionOrNull()
        // Exactly one callback runs per invocation, chosen by whether the Result holds an error.
        if (error == null) {
            dataOnRefresh(refreshed.getOrThrow())
        } else {
            dataOnError(error)
        }
    }
}
