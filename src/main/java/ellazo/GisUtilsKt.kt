/*
 * Refreshes a GisData through one HCI route request after checking connectivity and a non-empty
 * context. Failures become ConnectionError results, and refreshAsync passes the outcome to
 * callbacks on the main dispatcher.
 */
@file:JvmName("GisUtilsKt")

package ellazo

import android.content.Context
import de.talnolor.data.GisData
import de.talnolor.utils.toFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Unit

suspend fun GisData.refresh(context: Context): Result<GisData> {
    val communicator = HciCommunicator(context)

    if (!communicator.canConnect()) {
        return ConnectionError.ErrorCode.DEVICE_OFFLINE.toFailure()
    }
    if (gisContext.length == 0) {
        return ConnectionError.ErrorCode.REQUEST_INCOMPLETE.toFailure()
    }
    return try {
        // With neither flag set there is nothing to fetch, so the data is returned unchanged and
        // no request is sent.
        if (!isGetDescription && !isGetPolyline) {
            Result.success(this)
        } else withContext(Dispatchers.IO) {
            RefreshBody(context, this@refresh, communicator).invoke()
        }
    } catch (e: Throwable) {
        // Any exception thrown by RefreshBody is reported as CGI_FAIL.
        ConnectionError.ErrorCode.CGI_FAIL.toFailure()
    }
}

fun refreshAsync(
    gisData: GisData,
    appContext: Context,
    onSuccess: (GisData) -> Unit,
    onError: (Throwable) -> Unit
) {
    GlobalScope.launch(Dispatchers.Main) {
        gisData.refresh(appContext).fold(onSuccess, onError)
    }
}
