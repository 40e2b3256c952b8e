/*
 * Connects avatar editing to a bottom sheet menu, an image cropper and the avatar view model. The
 * menu's item listener gets this helper. A cropped photo comes back through PhotoHandler to
 * photoEvents, and a preset pick comes to onAvatarPicked. Both paths end in
 * AvatarViewModel.updateAvatar. Navigation and the picker are exposed through the AvatarEditor and
 * PhotoViewModel interfaces.
 */
package ellazo

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import de.talnolor.android.R
import de.talnolor.app.menu.TalnolorBottomSheetMenu
import de.talnolor.utils.ImageCropper

class AvatarEditorHelper(context: Context, activityResultLauncher: ActivityResultLauncher<Array<String>>, viewNavigation: FragmentStackController, avatarViewModel: AvatarViewModel, activityResultCaller: ActivityResultCaller) : AvatarEditor, PhotoViewModel {
    private val viewNavigation: Navigator
    override val navigation: Navigator get() = viewNavigation
    override val photoPicker: ImageCropper get() = imageCropper
    private val avatarViewModel: AvatarViewModel
    private val avatarRepository: AvatarStore
    internal val imageCropper: ImageCropper

    init {
        this.viewNavigation = viewNavigation
        this.avatarViewModel = avatarViewModel
        avatarRepository = AvatarStore.getInstance(context)
        // PhotoHandler receives this helper while init is still running, so the other fields are
        // assigned before the cropper is built.
        imageCropper = ImageCropper(
            context,
            activityResultCaller,
            PhotoHandler(this, context, activityResultLauncher)
        )
    }

    fun showEditAvatarMenu(
        fragmentManager: FragmentManager,
        screen: BaseFragment
    ) {
        val bottomSheetMenu = TalnolorBottomSheetMenu(
            R.menu.haf_kidsapp_edit_avatar_image_menu,
            NavigationItemListener(this, screen)
        )
        bottomSheetMenu.show(fragmentManager, "editAvatarIconMenu")
    }

    /** A photo taken or picked becomes the avatar under edit. */
    override val photoEvents = PhotoEvents { avatarViewModel.updateAvatar(Avatar(it.drawable, it.name)) }

    override fun onAvatarPicked(position: Int) {
        // A position outside the stored avatars, including a negative one, is ignored instead of
        // throwing.
        avatarRepository.avatars.getOrNull(position)?.let { avatarViewModel.updateAvatar(it) }
    }

}
