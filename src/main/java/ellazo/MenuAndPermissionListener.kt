/*
 * Serves two unrelated callbacks for one owner. As a navigation listener the owner must be an
 * EmergencyContactImageMenu, and as a Consumer2 it must be a PushAboScreen. An owner of the other
 * type fails the cast with a ClassCastException. Menu picks start the camera or gallery photo
 * flow, and permission results either resend the current push subscription or show a snackbar.
 */
package ellazo

import android.app.ProgressDialog
import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import de.talnolor.android.R
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.showToast

internal class MenuAndPermissionListener(val owner: Any) : NavigationView.OnNavigationItemSelectedListener, Consumer2 {
    override fun onNavigationItemSelected(item: MenuItem): Boolean{
        (owner as EmergencyContactImageMenu).apply {
            when(item.itemId){
                R.id.emergency_contact_action_camera -> screen.checkCameraPermissionTakePhotoAndCrop()
                R.id.emergency_contact_action_gallery -> screen.chooseGalleryPhotoAndCrop()
            }
        }
        // Reports every item as handled, including ids other than camera and gallery, which do
        // nothing.
        return true
    }

    override fun accept(value: Any){
        // The value is expected to be a permission-result map from permission name to granted
        // flag.
        val map = value as Map<String, Boolean>
        (owner as PushAboScreen).apply {
            when{
                PermissionUtils.hasNotificationPermission(map) -> {
                    // With permission granted but no current subscription, nothing happens.
                    val data = aboProvider.currentAbo()
                    if(data != null) {
                        try {
                            val notifyResponseHandler = PushAboUpdater(requireContext(), this)
                            // Cancelling the progress dialog reaches the updater through
                            // TaggedCancelListener with tag 0.
                            val progressDialog =  ProgressDialog(context).apply { setOnCancelListener(TaggedCancelListener(0, notifyResponseHandler));  }
                            notifyResponseHandler.update(data, PushAboUpdateCallback(this, progressDialog))
                        } catch (e: Exception) {
                            showToast(requireContext(), R.string.haf_error_push)
                        }
                    }
                }
                else -> PushAboViews.showNotificationPermissionSnackbar(view)
            }
        }

    }
}
