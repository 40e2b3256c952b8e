package ellazo

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * The emergency contact editor's actions: the photo from the camera or the gallery, saving and
 * deleting the contact.
 */
class EmergencyContactEditController(
    private val fragment: EmergencyContactEditFragment,
    private val context: Context,
    private val callback: EmergencyContactEditCallback
) {
    private val galleryLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { loadPhoto(it)?.let { photo -> fragment.viewModel.photo.value = photo } }
    }

    private val cameraLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { fragment.viewModel.photo.value = BitmapDrawable(context.resources, it) }
    }

    private fun loadPhoto(uri: Uri): Drawable? =
        context.contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, uri.toString()) }

    fun onPictureEditClicked() = EditContactIconClickListener(fragment).onClick(null)

    fun takePhoto() = cameraLauncher.launch(null)

    fun pickPhoto() = galleryLauncher.launch("image/*")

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
