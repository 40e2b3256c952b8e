/*
 * Downloads an image over HTTP and decodes it off the main thread into a bitmap. The cache mode
 * decides how the per-call client is set up. When a positive width and height are given, the
 * decoder subsamples and scales the image to fit them. Errors other than cancellation come back
 * inside the Result, and a decode failure gives a successful Result holding null.
 */
package ellazo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import de.talnolor.utils.calculateInSampleSize
import de.talnolor.utils.scaleDownKeepingRatio
import io.ktor.client.call.body
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

public object BitmapLoader {

    private const val TAG = "ImageDownloadTask"

    @JvmStatic
    public suspend fun loadBitmap(
        url: String,
        cacheBehaviour: HttpRequests.CacheMode,
        reqWidth: Int,
        reqHeight: Int,
    ): Result<Bitmap?> = runCatching {
        val client = HttpRequests.provideClient {
            when (cacheBehaviour) {
                // DISABLED returns before any cache plugin is installed, so the request skips HTTP
                // caching, and so does a missing app context.
                HttpRequests.CacheMode.DISABLED -> return@provideClient
                else -> {}
            }
            val cacheDir =
                HttpRequests.appContext?.cacheDir?.let { File(it, "haf_http_cache") } ?: return@provideClient
            install(HttpCache, CacheConfigInstaller(cacheDir))
            // MUST_REVALIDATE adds the forced revalidation plugin on top of the cache.
            when (cacheBehaviour) {
                HttpRequests.CacheMode.MUST_REVALIDATE -> install(ClientPlugins.forceRevalidateCachePlugin)
                else -> {}
            }
        }
        val imageBytes = client.get(url).call.body<ByteArray>()
        val bitmap = withContext(Dispatchers.Default) {
            val options = BitmapFactory.Options().apply {
                if (reqWidth > 0 && reqHeight > 0) {
                    // Bounds-only pass: the decode fills just the image dimensions, which
                    // calculateInSampleSize reads to choose the subsampling factor, and the flag
                    // is then cleared for the real decode.
                    inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, this)
                    inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
                    inJustDecodeBounds = false
                }
            }
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
            if (bitmap == null) {
                Log.e(TAG, "Error decoding image!")
            }
            // Scaling runs only when both requested sizes are positive; otherwise the bitmap is
            // returned as decoded.
            if (bitmap != null && reqWidth > 0 && reqHeight > 0) {
                bitmap.scaleDownKeepingRatio(reqWidth.toFloat(), reqHeight.toFloat())
            } else {
                bitmap
            }
        }
        bitmap
    }.onFailure {
        // Cancellation is propagated instead of being wrapped in the result
        if (it is CancellationException) throw it
    }
}
