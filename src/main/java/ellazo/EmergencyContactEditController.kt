package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback
import de.talnolor.utils.showToast

/**
 * The emergency contact editor's actions: the photo from the camera or the gallery, saving and
 * deleting the contact.
 */
class EmergencyContactEditController(
    private val fragment: EmergencyContactEditFragment,
    private val context: Context,
    private val callback: EmergencyContactEditCallback
) : PhotoCallback {
    /** The photo, taken or picked, goes through the avatar crop screen. */
    private val imageCropper = ImageCropper(context, fragment, this)

    override fun onPhotoTaken(bmp: Bitmap?) {
        bmp?.let { fragment.viewModel.photo.value = BitmapDrawable(context.resources, it) }
    }

    override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
        showToast(context, R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
    }

    fun onPictureEditClicked() = EditContactIconClickListener(fragment).onClick(null)

    fun takePhoto() = imageCropper.checkCameraPermissionTakePhotoAndCrop()

    fun pickPhoto() = imageCropper.chooseGalleryPhotoAndCrop()

    /** Saves the contact and closes the editor; does nothing while name or number is missing or unchanged. */
    fun onSaveClick() {
        if (fragment.viewModel.saveEnabled.value != true) return
        fragment.viewModel.save()
        callback.onContactSaved()
    }

    /** Asks before the contact is deleted ([DeleteContactClickListener]). */
    fun onDeleteClick() {
        AlertDialog.Builder(context)
            .setMessage(R.string.haf_emergency_ask_delete_contact)
            .setPositiveButton(R.string.haf_ok, DeleteContactClickListener(fragment))
            .setNegativeButton(R.string.haf_cancel, null)
            .show()
    }
}
