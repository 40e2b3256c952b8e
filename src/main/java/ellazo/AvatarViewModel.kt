package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import android.graphics.drawable.Drawable
import de.talnolor.utils.toBitmap

class AvatarViewModel(application: Application) : AndroidViewModel(application),
    LoadingStateSource {
    /**
     * An avatar which is currently under edit
     */
    private val avatar: MutableLiveData<Avatar> = MutableLiveData()
    private val avatarRepository = AvatarStore.getInstance(application)
    private val currentAvatar = avatarRepository.avatarState
    private val canSave = MutableLiveData(false)

    val name: LiveData<String?> = avatar.map { it?.name }

    val mappedAvatar: LiveData<Drawable?> = avatar.map { it?.drawable }

    init {
        // Seeds the edit state from the stored avatar; a null stored value makes saving allowed.
        updateAvatar(currentAvatar.value)
    }

    /**
     * Always reports loading as true, as a new LiveData on each call.
     */
    override fun getLoadingState(): LiveData<Boolean> {
        return MutableLiveData(true)
    }

    /**
     * Does nothing when no avatar is under edit. canSave drops to false even if storing the bitmap
     * failed.
     */
    fun saveAvatar() {
        avatar.value?.run {
            val avatarBitmap = drawable.toBitmap()
            // store a bitmap
            val newBitmapId = avatarRepository.bitmaps.add(avatarBitmap)
            // on successful storing we do succeed updating
            if (newBitmapId > 0) {
                // get rid of the previous bitmap
                avatarRepository.store.get("KEY_AVATAR_IMAGE_ID")?.let {
                    // Removes the previous bitmap only after the new one got a positive id, so a
                    // failed save keeps the old image.
                    avatarRepository.bitmaps.remove(
                        it.toInt()
                    )
                }
                // store the bitmap id
                avatarRepository.store.put("KEY_AVATAR_IMAGE_ID", newBitmapId.toString())
                // store the name of the avatar
                avatarRepository.store.put("KEY_AVATAR_NAME", name)
                // make the currentAvatar alter its state
                avatarRepository.updateAvatar(this)
            }
            // update the canSave state
            canSave.value = false
        }
    }

    /**
     * @param avatar regardless whether it was valid or not
     */
    fun updateAvatar(avatar: Avatar?) {
        this.avatar.value = avatar

        val updatedAvatar = currentAvatar.value
        // can be saved iff there is no currently set avatar or the name is different
        // from the name of the currently set avatar
        val canSave = updatedAvatar == null || avatar!!.name != updatedAvatar.name
        this.canSave.value = canSave
    }
}
