/*
 * Handles the avatar navigation menu. Choosing an avatar registers AvatarPickedListener on the
 * screen under "REQUEST_PICK_AVATAR" and opens KidsAvatarSelectFragment with that key. The gallery
 * and camera items hand off to the host's photo picker.
 */
package ellazo

import android.view.MenuItem
import androidx.core.os.bundleOf
import com.google.android.material.navigation.NavigationView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager

class NavigationItemListener(
    private val host: AvatarEditor,
    private val screen: BaseFragment
) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // navigation and photoPicker are resolved on the host inside this block.
        with(host) {
            when (menuItem.itemId) {
                R.id.kidsapp_action_choose_avatar -> {
                    // Listen for the avatar picked in the dialog
                    FragmentResultManager.setFragmentResultListener(
                        "REQUEST_PICK_AVATAR",
                        screen,
                        AvatarPickedListener(this)
                    )
                    // Create and show the dialog.
                    val newFragment = KidsAvatarSelectFragment()
                    // The key given to the dialog is the same string the listener above was
                    // registered under.
                    val args = bundleOf("REQUEST_KEY" to "REQUEST_PICK_AVATAR")
                    newFragment.arguments = args
                    navigation.navigateTo(newFragment, null, 7)
                }

                R.id.kidsapp_action_gallery -> {
                    photoPicker.chooseGalleryPhotoAndCrop()
                }

                R.id.kidsapp_action_camera -> {
                    photoPicker.checkCameraPermissionTakePhotoAndCrop()
                }
            }
        }
        // Every item, including ones matched by no branch, is reported as handled.
        return true
    }

}
