package ellazo

import android.content.DialogInterface

/**
 * The profile list's delete question answered yes: [profile] leaves the profile store.
 */
class ProfileDeleteClickListener(private val profile: Profile) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ProfileRepositoryProvider.getProfileProvider()!!.removeProfile(profile)
    }
}
