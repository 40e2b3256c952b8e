/*
 * Provides the avatar choices listed in a string-array resource and the selected avatar as an
 * observable value, through one lazily created shared instance. The constructor takes the first
 * configured drawable as the fallback, restores the saved selection from a stored name and a
 * bitmap cache id, and builds the list. updateAvatar only changes the observable, so saving the
 * choice falls to callers.
 */
package ellazo

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import de.talnolor.android.R
import de.talnolor.storage.StoreFactory
import de.talnolor.utils.getDrawableByName

import java.util.ArrayList

class AvatarStore(context: Context) {

    val store = PreferenceStore.getStore("AvatarStore")
    val bitmaps = StoreFactory.createBitmapCache()

    val defaultAvatar: Drawable

    val currentAvatar: ObservableValue<Avatar>
    public val avatarState: ObservableValue<Avatar>

    public val avatars: List<Avatar>

    init {
        val resources = context.resources
        val avatarImageNames: Array<out String> = resources.getStringArray(R.array.kidsapp_avatars)
        // The first entry must resolve, or construction throws, because it backs every later
        // fallback.
        defaultAvatar = context.getDrawableByName(avatarImageNames.first())
                ?: throw IllegalStateException("At least one avatar needs to be configured correctly")

        val avatarName = store.get("KEY_AVATAR_NAME")
        val avatarId = store.get("KEY_AVATAR_IMAGE_ID")
        val bitmap = avatarId?.let { id -> bitmaps.get(id.toInt()) }
        // Restoring needs both the stored name and a cached bitmap; otherwise the default picture
        // with a null name is used.
        val avatar = if (avatarName != null && bitmap != null) {
            Avatar(BitmapDrawable(context.resources, bitmap), avatarName)
        } else {
            null
        }
        currentAvatar = ObservableValue(avatar
                ?: Avatar(defaultAvatar, null))
        avatarState = currentAvatar

        val avatarList: MutableList<Avatar> = ArrayList(avatarImageNames.size)
        val iterator: Iterator<String> = avatarImageNames.iterator()
        while (iterator.hasNext()) {
            val imageName = iterator.next()
            // Entries that cannot be resolved stay in the list, with the default picture and their
            // own name.
            val drawable = context.getDrawableByName(imageName) ?: defaultAvatar
            avatarList.add(Avatar(drawable, imageName))
        }
        avatars = avatarList
    }

    /** Makes [avatar] the current one (its picture and name are stored by the caller). */
    fun updateAvatar(avatar: Avatar) {
        currentAvatar.value = avatar
    }

    companion object {

        class InstanceHolder {

            private var instance: AvatarStore? = null;

            fun getInstance(context: Context): AvatarStore {
                // Only the first caller's context builds the store; contexts passed by later
                // callers are ignored.
                synchronized(this) {
                    if (instance == null) {
                        instance = AvatarStore(context)
                    }
                    return instance!!
                }
            }
        }

        val holder = InstanceHolder()

        @JvmStatic
        fun getInstance(context: Context): AvatarStore = holder.getInstance(context)
    }
}
