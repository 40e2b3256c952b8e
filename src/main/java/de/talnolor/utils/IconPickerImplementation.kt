/*
 * Icon picker that shows an edit menu and sends photo capture and cropping through an
 * ImageCropper. Every result goes to one stored callback. setCallback stores that callback and
 * registers fragment result listeners under two keys derived from the request key. Results from
 * the cropper reach the same callback through photoCallback. Until setCallback is called, callback
 * is null, so any photo result is dropped without notice.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.MenuInflater
import android.view.View
import android.widget.Toast
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.common.R
import androidx.activity.result.ActivityResultCaller
import ellazo.IconPicker
import ellazo.IconResultAdapter
import ellazo.InitialsResultAdapter
import ellazo.InitialsResultListener
import androidx.lifecycle.LifecycleOwner
import ellazo.Navigator
import ellazo.PopupMenuHelper
import ellazo.TakeMeThereListener

class IconPickerImplementation(
        context: Context,
        internal val viewNavigation: Navigator,
        private val lifecycleOwner: LifecycleOwner,
        requestKey: String,
        activityResultCaller: ActivityResultCaller
) : IconPicker {

    /**
     * Suffixes keep the two results apart: request key "picker" gives "picker.icon" and
     * "picker.initials".
     */
    internal val iconRequestKey = "$requestKey.icon"
    internal val initialsRequestKey = "$requestKey.initials"
    internal var callback: IconPicker.IconPickerCallback? = null

    val photoCallback = object : PhotoCallback {
        // A null bitmap skips onIconSelected but still calls onPickerClosed, so the picker closes
        // on every photo outcome.
        override fun onPhotoTaken(bitmap: Bitmap?) {
            callback?.let {
                if (bitmap != null) {
                    it.onIconSelected(IconPicker.IconPickerResult(bitmap))
                }
                it.onPickerClosed()
            }
        }

        override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
            // The callback is told the picker closed before the long error toast is shown.
            callback?.onPickerClosed()
            showToast(context, R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
        }
    }

    /**
     * Building the cropper registers its activity result launchers, so this object must be created
     * while the caller still accepts registrations.
     */
    internal val imageCropper = ImageCropper(context, activityResultCaller, photoCallback)

    override fun selectIcon(context: Context, anchorView: View, result: IconPicker.IconPickerResult, defaultInitials: String?, initialsRequestKey: String) {
        val popupMenuHelper = PopupMenuHelper(context, anchorView)
        val menuInflater = MenuInflater(context)
        menuInflater.inflate(R.menu.haf_takemethere_icon_edit, popupMenuHelper.popupMenu)
        // The listener gets the initialsRequestKey parameter, which shadows the field of the same
        // name.
        val takeMeThereListener = TakeMeThereListener(this, result, defaultInitials, initialsRequestKey)
        popupMenuHelper.listener = takeMeThereListener

        // With only one menu entry, that item runs straight away and no popup is shown.
        if (popupMenuHelper.popupMenu.size() == 1) {
            takeMeThereListener.onMenuItemClick(popupMenuHelper.popupMenu.getItem(0))
        } else {
            showPopupMenuHelper(popupMenuHelper)
        }
    }

    private fun showPopupMenuHelper(popupMenuHelper: PopupMenuHelper) {
        val helper = popupMenuHelper.menuPopup
        // shown already, or shown now at its anchor view
        val shown = helper.isShowing || helper.tryShow()
        // Throws IllegalStateException if the popup is not showing and cannot be shown.
        check(shown) { "MenuPopupHelper cannot be used without an anchor" }
    }

    override fun setCallback(callback: IconPicker.IconPickerCallback) {
        this.callback = callback
        // Both listeners are bound to lifecycleOwner, so they follow that owner's lifecycle.
        FragmentResultManager.apply {
            setFragmentResultListener(iconRequestKey, lifecycleOwner, IconResultAdapter(callback))
            val initialsResultListener = InitialsResultListener(callback)
            setFragmentResultListener(initialsRequestKey, lifecycleOwner, InitialsResultAdapter(initialsResultListener))
        }
    }
}
