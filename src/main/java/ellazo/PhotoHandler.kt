/*
 * Handles camera callbacks. A taken bitmap is turned into a drawable and emitted to the view
 * model's photo events. A missing camera permission starts a permission request through the
 * launcher, and any other error shows a long toast.
 */
package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import de.talnolor.android.R
import de.talnolor.utils.toDrawable
import de.talnolor.utils.PhotoCallback
import de.talnolor.utils.showToast

class PhotoHandler(
    private val viewModel: PhotoViewModel,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
) : PhotoCallback {

    override fun onPhotoTaken(bmp: Bitmap?) {
        // A null bitmap emits nothing, and the error field of the emitted result is always null
        // here.
        bmp?.let {
            viewModel.photoEvents.emit(PhotoResult(it.toDrawable(context), null))
        }
    }

    override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
        if (errorCode == PhotoCallback.ErrorCode.CAMERA_PERMISSION_MISSING) {
            permissionLauncher.launch(arrayOf(android.Manifest.permission.CAMERA))
        } else {
            showToast(context, R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
        }
    }
}
