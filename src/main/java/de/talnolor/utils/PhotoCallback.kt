package de.talnolor.utils

import android.graphics.Bitmap

/**
 * Hears how taking or picking a photo through [ImageCropper] ended: the cropped picture (null when the
 * user cancelled) or the reason it failed.
 */
interface PhotoCallback {
    fun onPhotoTaken(bmp: Bitmap?)

    fun onPhotoError(errorCode: ErrorCode)

    enum class ErrorCode {
        /** The camera may not be used: the user refused its permission. */
        CAMERA_PERMISSION_MISSING,
        /** The crop screen gave no picture. */
        CROP_FAILED
    }
}
