package ellazo

import de.talnolor.utils.ImageCropper

/** What the avatar editor's menu works on: the navigation, the photo picker and the picked avatar. */
interface AvatarEditor {
    val navigation: Navigator
    val photoPicker: ImageCropper

    /** The avatar select screen's pick: the position in the avatar store's list. */
    fun onAvatarPicked(position: Int)
}
