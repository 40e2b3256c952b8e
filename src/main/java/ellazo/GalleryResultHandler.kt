package ellazo

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * The answer to [ImageCropper]'s camera permission request: granted, the crop screen starts with the
 * camera as its source; refused, the callback hears that the permission is missing.
 */
internal class GalleryResultHandler(
    private val cropper: ImageCropper,
    private val callback: PhotoCallback
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result[Manifest.permission.CAMERA] == true) {
            cropper.startCrop(true, false)
        } else {
            callback.onPhotoError(PhotoCallback.ErrorCode.CAMERA_PERMISSION_MISSING)
        }
    }
}
