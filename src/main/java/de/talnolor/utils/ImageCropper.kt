/*
 * Opens an oval 1:1 crop screen with either the camera or the gallery as the image source. When
 * the camera permission is missing, it asks for that first. Both launchers are registered in the
 * constructor, and AndroidX allows this only before the caller reaches STARTED. Crop results go to
 * CropCameraResultHandler and permission results go to GalleryResultHandler. Each handler gets
 * this cropper and the PhotoCallback.
 */
package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.canhub.cropper.CropImageView
import de.talnolor.common.R
import de.talnolor.ui.TalnolorImageCropperActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ellazo.CropCameraResultHandler
import ellazo.CropOptions
import ellazo.CropRequest
import ellazo.GalleryResultHandler

class ImageCropper(internal val context: Context, activityResultCaller: ActivityResultCaller, callback: PhotoCallback) {

    private val cropLauncher: ActivityResultLauncher<CropRequest> = activityResultCaller.registerForActivityResult(
            TalnolorImageCropperActivity.CropContract(),
            CropCameraResultHandler(this, callback)
    )

    private val permissionLauncher: ActivityResultLauncher<Array<String>> = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            GalleryResultHandler(this, callback)
    )

    internal fun startCrop(cameraEnabled: Boolean, galleryEnabled: Boolean) {
        // Local helper that turns a dimension resource id into its pixel size for the current
        // resources.
        fun Int.asPixelSize() = context.resources.getDimensionPixelSize(this)
        cropLauncher.launch(CropRequest(CropOptions(
                cropShape = CropImageView.CropShape.OVAL,
                cornerShape = CropImageView.CropCornerShape.OVAL,
                initialCropWindowPaddingRatio = 0F,
                outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                fixAspectRatio = true,
                // 1:1 aspect ratio
                aspectRatioX = 1,
                aspectRatioY = 1,
                activityBackgroundColor = context.getColor(R.color.haf_background),
                toolbarTitleColor = context.getColor(R.color.haf_actionbar_text),
                toolbarBackButtonColor = context.getColor(R.color.haf_actionbar_text),
                imageSourceIncludeCamera = cameraEnabled,
                imageSourceIncludeGallery = galleryEnabled,
                outputRequestWidth = R.dimen.haf_imagecropper_icon_size.asPixelSize(),
                outputRequestHeight = R.dimen.haf_imagecropper_icon_size.asPixelSize(),
                toolbarColor = context.getColor(R.color.haf_actionbar_background)
        )), null)
    }

    /**
     * With permission granted, the crop opens camera-only.
     */
    fun checkCameraPermissionTakePhotoAndCrop() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //Permission granted, call cropper with camera as source.
            startCrop(true, false)
        } else {
            // Without permission, only the request is launched here, and its result goes to
            // GalleryResultHandler.
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA), null)
        }
    }

    fun chooseGalleryPhotoAndCrop() {
        // The gallery path makes no permission check and opens a gallery-only crop.
        startCrop(false, true)
    }
}
