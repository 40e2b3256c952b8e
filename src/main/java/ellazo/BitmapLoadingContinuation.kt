/*
 * Decodes the job's image from its uri at roughly the view's size, applies the rotation
 * BitmapUtils reports, and hands one BitmapResult to deliverResult on the main thread. An
 * exception while decoding or rotating is delivered instead, as a result with no bitmap and the
 * exception attached.
 */
package ellazo

import com.canhub.cropper.BitmapLoadingWorkerJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun BitmapLoadingWorkerJob.loadWorker(
    scope: CoroutineScope
) {
    try {
        if (scope.isActive) {
            val bitmapResult = BitmapUtils.decode(
                context,
                uri,
                this.viewWidth,
                this.viewHeight
            )

            // The scope is checked again after the decode, so a cancelled load skips both rotation
            // and delivery.
            if (scope.isActive) {
                val rotatedResult = BitmapUtils.rotate(context, bitmapResult.bitmap, uri)
                val result = BitmapLoadingWorkerJob.BitmapResult(
                    uri,
                    rotatedResult.bitmap,
                    bitmapResult.loadSampleSize,
                    rotatedResult.orientation,
                    rotatedResult.flipHorizontally,
                    rotatedResult.flipVertically,
                    null
                )
                withContext(Dispatchers.Main) { deliverResult(result) }
            }
        }
    } catch (e: Exception) {
        val result = BitmapLoadingWorkerJob.BitmapResult(
            uri,
            null,
            0,
            0,
            false,
            false,
            e
        )
        withContext(Dispatchers.Main) { deliverResult(result) }
    }
}
