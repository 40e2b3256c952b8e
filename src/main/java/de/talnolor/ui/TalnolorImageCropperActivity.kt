/*
 * Runs a crop screen on top of CropImageActivity whose toolbar menu follows crop options sent in
 * the launching intent. CropContract builds that intent, putting the source uri and the options in
 * a bundle under the keys that onCreate reads back, and turns the returned intent into a
 * CropImageResult. onCreateOptionsMenu reads the lateinit cropImageOptions, so it relies on
 * onCreate having set it first.
 */
package de.talnolor.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.R
import androidx.core.content.ContextCompat
import ellazo.CropImageResult
import ellazo.CropImageResultEmpty
import ellazo.CropOptions
import ellazo.CropRequest

class TalnolorImageCropperActivity : CropImageActivity() {

    private lateinit var cropImageOptions: CropOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        // The safe cast gives null when the bundle is missing, the key is absent or the parcelable
        // has another type; each case falls back to a default CropOptions.
        val options = bundle?.getParcelable<Parcelable>("CROP_IMAGE_EXTRA_OPTIONS") as? CropOptions

        cropImageOptions = if (options != null) {
            options
        } else {
            CropOptions()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When editing is skipped, nothing is inflated and no later step runs; those steps assume
        // the inflated crop menu items exist.
        if (cropImageOptions.skipEditing) {
            return true
        } else {
            menuInflater.inflate(R.menu.crop_image_menu, menu)
        }

        // Disabled rotation removes both rotate items; otherwise counter-rotation explicitly shows
        // the left rotate item.
        if (!cropImageOptions.allowRotation) {
            menu.removeItem(R.id.ic_rotate_left_24)
            menu.removeItem(R.id.ic_rotate_right_24)
        } else if (cropImageOptions.allowCounterRotation) {
            menu.findItem(R.id.ic_rotate_left_24).setVisible(true)
        }

        if (!cropImageOptions.allowFlipping) {
            menu.removeItem(R.id.ic_flip_24)
        }

        if (cropImageOptions.cropMenuCropButtonTitle != null) {
            val cropItem = menu.findItem(R.id.crop_image_menu_crop)
            cropItem.title = cropImageOptions.cropMenuCropButtonTitle
        }

        var cropIcon: Drawable? = null
        try {
            // A value of 0 means no custom icon, and cropIcon stays null. Any failure while
            // loading or setting the drawable is only logged, leaving the menu's own icon in
            // place.
            if (cropImageOptions.cropMenuCropButtonIcon != 0) {
                cropIcon = ContextCompat.getDrawable(this, cropImageOptions.cropMenuCropButtonIcon)
                menu.findItem(R.id.crop_image_menu_crop).icon = cropIcon
            }
        } catch (e: Exception) {
            Log.w("AIC", "Failed to read menu crop drawable", e)
        }

        if (cropImageOptions.activityMenuIconColor != 0) {
            updateMenuItemIconColor(menu, R.id.ic_rotate_left_24, cropImageOptions.activityMenuIconColor)
            updateMenuItemIconColor(menu, R.id.ic_rotate_right_24, cropImageOptions.activityMenuIconColor)
            updateMenuItemIconColor(menu, R.id.ic_flip_24, cropImageOptions.activityMenuIconColor)
            // The crop item is tinted only when a custom icon was set, so a failed or absent icon
            // is not recolored.
            if (cropIcon != null) {
                updateMenuItemIconColor(menu, R.id.crop_image_menu_crop, cropImageOptions.activityMenuIconColor)
            }
        }

        if (cropImageOptions.activityMenuTextColor != null) {
            val color = cropImageOptions.activityMenuTextColor!!.toInt()
            // Only the crop item receives the custom text color.
            listOf(R.id.crop_image_menu_crop).forEach { id ->
                updateMenuItemTextColor(menu, id, color)
            }
        }

        return true
    }

    class CropContract : ActivityResultContract<CropRequest, CropImageResult>() {

        override fun createIntent(context: Context, input: CropRequest): Intent {
            return Intent(context, TalnolorImageCropperActivity::class.java).apply {
                // The bundle is sized for its two entries, the source uri and the options.
                val cropImageBundle = Bundle(2)
                cropImageBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", input.uri)
                cropImageBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropImageOptions)
                putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropImageBundle)
            }
        }

        /**
         * A result code of 0 (Activity.RESULT_CANCELED) always gives CropImageResultEmpty. Any
         * other code gives the parcelable stored in the intent, or the empty result when the
         * intent is null, lacks it or holds another type.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CropImageResult {
            val cropImageResult = (intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImageResult)
                ?: CropImageResultEmpty

            return when (resultCode) {
                0 -> CropImageResultEmpty
                else -> cropImageResult
            }
        }
    }
}
