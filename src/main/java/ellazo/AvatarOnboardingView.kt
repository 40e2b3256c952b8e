/*
 * Drives the avatar step of onboarding. Construction fetches an activity-scoped AvatarViewModel
 * and builds an AvatarEditorHelper around it. createView inflates the page and wires its views,
 * and finishing the page saves the choice. A tap on the picture container opens the edit menu, and
 * a granted camera permission starts photo capture with cropping. The icon is bound to the view
 * model's mappedAvatar.
 */
package ellazo

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import de.talnolor.android.R
import de.talnolor.app.dataflow.activityScopedProvider
import de.talnolor.utils.livedata.bindDrawable

class AvatarOnboardingView(fragment: BaseFragment, fragmentStackController: FragmentStackController?) : OnboardingPage(fragment), PermissionsResultListener {
    @JvmField val viewModel: AvatarViewModel
    @JvmField val permissionHandler: AvatarEditorHelper
    @JvmField var pictureContainer: FrameLayout? = null
    @JvmField var avatarIcon: ImageView? = null
    override fun onPermissionsResult(map: Map<String, Boolean>) {
        try {
            // Comparing with true skips both a denied permission and a result map that has no
            // CAMERA entry.
            if (map[Manifest.permission.CAMERA] == true) {
                permissionHandler.imageCropper.checkCameraPermissionTakePhotoAndCrop()
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    override fun createView(container: ViewGroup): View {
        val root: View = LayoutInflater.from(context).inflate(R.layout.haf_view_kidsapp_onboarding_avatar, container, false)
        pictureContainer = root.findViewById(R.id.avatar_picture_container)
        avatarIcon = root.findViewById(R.id.kidsapp_avatar_icon)
        pictureContainer?.setOnClickListener(PictureClickListener())
        avatarIcon?.bindDrawable(onboardingScreen, viewModel.mappedAvatar)
        return root
    }

    /**
     * Calls saveAvatar and then the callback directly; nothing from the save is checked before
     * continuing.
     */
    override fun proceedWhenComplete(completionRunnable: OnboardingSuccessCallback) {
        viewModel.saveAvatar()
        completionRunnable.run()
    }

    inner class PictureClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            try {
                permissionHandler.showEditAvatarMenu(onboardingScreen.getParentFragmentManager(), onboardingScreen)
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
            }
        }
    }

    init {
        viewModel = activityScopedProvider(onboardingScreen.requireActivity(), onboardingScreen, "KidsAppAvatarViewModel").get(AvatarViewModel::class.java)
        // Built after viewModel because the helper takes it. The !! on permissionsRequest and on
        // fragmentStackController throws during construction if either is null.
        permissionHandler = AvatarEditorHelper(context, onboardingScreen.permissionsRequest!!, fragmentStackController!!, viewModel, onboardingScreen)
    }
}
