/*
 * A coroutine scope for loading a crop image from a uri. It keeps the context and uri, holds the
 * view only weakly, and runs coroutines on the main dispatcher under its own job. Its target size
 * comes from the screen's display metrics. BitmapResult carries the outcome: sample size,
 * rotation, flips and any error.
 */
package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class CropImageBitmapLoader(
    private val context: Context, cropImageView: CropImageView, private val uri: Uri
) : CoroutineScope {

    /**
     * The reference is weak, so this loader alone does not keep the view from being garbage
     * collected.
     */
    private val cropImageViewRef: WeakReference<CropImageView> = WeakReference(cropImageView)

    /**
     * This job is the parent of coroutines started in this scope, so cancelling it cancels them.
     */
    private var job: Job = Job()

    data class BitmapResult(
        val uri: Uri,
        val bitmap: Bitmap?,
        val loadSampleSize: Int,
        val degreesRotated: Int,
        val flipHorizontally: Boolean,
        val flipVertically: Boolean,
        val error: Exception?
    ) {
        override fun toString(): String =
            "Result(uri=$uri, bitmap=$bitmap, loadSampleSize=$loadSampleSize, degreesRotated=$degreesRotated" +
                ", flipHorizontally=$flipHorizontally, flipVertically=$flipVertically, error=$error)"
    }

    private val viewWidth: Int
    private val viewHeight: Int

    init {
        val displayMetrics = cropImageView.resources.displayMetrics
        // scale the screen size down to density-independent pixels on high-density screens
        val densityAdj = if (displayMetrics.density > 1) 1.0 / displayMetrics.density else 1.toDouble()
        viewWidth = (displayMetrics.widthPixels * densityAdj).toInt()
        viewHeight = (displayMetrics.heightPixels * densityAdj).toInt()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + this.job
}
