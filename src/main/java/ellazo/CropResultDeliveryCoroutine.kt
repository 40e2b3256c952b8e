/*
 * Hands a finished bitmap-loading result to the worker's image view, but only while the main scope
 * is still active and a view can still be obtained from the worker. When either check fails, the
 * loaded bitmap is recycled so its memory is freed.
 */
package ellazo

import com.canhub.cropper.BitmapLoadingWorkerJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class CropResultDeliveryCoroutine(
    val mainScope: CoroutineScope,
    val worker: BitmapLoadingWorkerJob,
    val loadResult: BitmapLoadingWorkerJob.a
) {
    suspend fun deliver() {
        var delivered = false
        if (mainScope.isActive) {
            val imageView = worker.h.get()
            if (imageView != null) {
                // Once a view is found, the bitmap is never recycled here, even when the view's
                // state is not updated below.
                delivered = true
                imageView.K = null
                imageView.k()
                if (loadResult.g == null) {
                    val loadResult2 = loadResult
                    val degreesRotated = loadResult2.d
                    imageView.m = degreesRotated
                    imageView.o = loadResult2.e
                    imageView.p = loadResult2.f
                    imageView.i(
                        loadResult2.b,
                        0,
                        loadResult2.a,
                        loadResult2.c,
                        degreesRotated
                    )
                }

                // The listener, if set, is called whenever a view was found, whether or not the
                // branch above ran.
                val completeListener = imageView.A
                if (completeListener != null) {
                    completeListener.d(imageView, loadResult.a, loadResult.g)
                }
            }
        }

        // Nobody took the bitmap, so free it here.
        if (!delivered) {
            val bitmap = loadResult.b
            if (bitmap != null) {
                bitmap.recycle()
            }
        }
    }
}
