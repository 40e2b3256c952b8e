/*
 * Loads a location as a Result, either from coroutines or from blocking code. loadLocation returns
 * a device-offline failure without loading when offline mode is on, and otherwise runs the load on
 * the IO dispatcher; lookupLocation calls it with no minimum result count.
 */
@file:JvmName("LocationResolver")

package ellazo

import android.content.Context
import androidx.activity.ComponentActivity
import de.talnolor.app.AppSettingsHolder
import de.talnolor.data.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@Throws(ConnectionException::class, InterruptedException::class)
fun resolveLocation(context: ComponentActivity, location: Location?): Location? {
    val coroutine = ResolveLocationCoroutine(location, context)
    // Blocks the calling thread until the coroutine finishes; getOrThrow rethrows the exception of
    // a failed result.
    return runBlocking(block = coroutine).getOrThrow()
}

suspend fun loadLocation(context: Context?, location: Location?, minimumResultCount: Int?, useNearby: Boolean): Result<Location?> {
    return if (AppSettingsHolder.getInstance().isOfflineActive()) {
        Result.failure(ConnectionException(ConnectionError.ErrorCode.DEVICE_OFFLINE, null))
    } else {
        withContext(Dispatchers.IO, LoadLocationBlock(context, location, minimumResultCount, useNearby))
    }
}

suspend fun lookupLocation(location: Location?, context: Context?, useNearby: Boolean = false): Result<Location?> =
    loadLocation(context, location, null, useNearby)
