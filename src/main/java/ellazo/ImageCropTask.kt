/*
 * Carries the parameters of one crop request and acts as a main-thread coroutine scope tied to its
 * own job, so cancelling job cancels coroutines launched in it. deliverResult passes the finished
 * Result to the crop view only while that view still exists and the delivering coroutine is
 * active; otherwise it recycles the result bitmap.
 */
package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.canhub.cropper.CropImageView

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ImageCropTask(
    val context: Context,
    val cropImageViewReference: WeakReference<CropImageView>,
    val imageUri: Uri?,
    val bitmap: Bitmap?,
    val cropPoints: FloatArray,
    val imageWidth: Int,
    val imageHeight: Int,
    val orientation: Int,
    val fixAspectRatio: Boolean,
    val aspectRatioX: Int,
    val aspectRatioY: Int,
    val reqWidth: Int,
    val reqHeight: Int,
    val flipHorizontally: Boolean,
    val flipVertically: Boolean,
    val options: CropImageView.RequestSizeOptions,
    val saveCompressFormat: Bitmap.CompressFormat,
    val jpegQuality: Int,
    val outputUri: Uri?
) : CoroutineScope  {

    var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    suspend fun deliverResult(result: Result) {
        withContext(Dispatchers.Main) {
            // hand the result to the view if it is still there, otherwise free the bitmap
            val view = cropImageViewReference.get()
            // The view is held weakly and may already be collected. In that case, or after
            // cancellation, the bitmap is recycled so it is not left unreleased.
            if (isActive && view != null) {
                view.onImageCroppingAsyncComplete(result)
            } else {
                result.bitmap?.recycle()
            }
        }
    }

    data class Result(val bitmap: Bitmap?, val uri: Uri?, val error: Exception?, val sampleSize: Int)
}
