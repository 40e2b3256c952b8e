package ellazo

import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImage
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * The crop screen's result for [ImageCropper]: the cropped picture goes to the callback, a cancelled crop
 * as no picture, a failed one as an error.
 */
internal class CropCameraResultHandler(
    private val cropper: ImageCropper,
    private val callback: PhotoCallback
) : ActivityResultCallback<CropImageResult> {
    override fun onActivityResult(result: CropImageResult) {
        when {
            result === CropImage.CancelledResult -> callback.onPhotoTaken(null)
            result.isSuccessful -> callback.onPhotoTaken(result.getBitmap(cropper.context))
            else -> callback.onPhotoError(PhotoCallback.ErrorCode.CROP_FAILED)
        }
    }
}
