/*
 * Lets a screen pick an image and reports the chosen URI to the callback, along with whether a
 * mask drawable was set by the time the result arrives.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ellazo.GetContentContract
import androidx.activity.result.ActivityResultCaller

class GalleryImagePicker(
    caller: ActivityResultCaller,
    private val context: Context,
    private val callback: PhotoCallback
) {

    /**
     * This is registered in the constructor, so the picker must be built before the caller is
     * started.
     */
    private val photoPickerLauncher =
        caller.registerForActivityResult(GetContentContract()) { uri ->
            if (uri != null) {
                callback.onPhotoSelected(uri, maskDrawable != null)
            } else {
                callback.onPhotoSelected(null, false)
            }
        }

    private var maskDrawable: Drawable? = null

    fun setMaskResourceId(maskResourceId: Int) = apply {
        maskDrawable = ContextCompat.getDrawable(context, maskResourceId)
    }

    fun chooseImage() {
        photoPickerLauncher.launch("image/*")
    }
}
