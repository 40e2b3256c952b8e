/*
 * Forwards each AvatarState's face to the owner's drag-and-drop layout.
 */
package ellazo

import kotlin.Unit

class AvatarFaceUpdater(private val owner: DialRequestFragment) : (AvatarState) -> Unit {
   override fun invoke(it: AvatarState) = owner.dragAndDropLayout.setAvatarFace(it.avatarFace)
}
