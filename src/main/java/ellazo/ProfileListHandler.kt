package ellazo

import android.text.TextUtils
import de.talnolor.android.R
import kotlin.Unit

/**
 * Keeps the options screen's profile button in step with the stored profiles: it can be pressed while there
 * are profiles to choose from and shows the active profile's name (the unnamed label for one without).
 */
class ProfileListHandler(private val fragment: ConnectionOptionsFragment) : (List<Profile>?) -> Unit {
    override fun invoke(profiles: List<Profile>?) {
        val button = fragment.profileSelectButton ?: return
        button.isEnabled = !profiles.isNullOrEmpty()
        val active = fragment.getRepository().activeProfile
        button.setSummaryText(
            when {
                active == null -> ""
                TextUtils.isEmpty(active.name) -> button.context.getString(R.string.haf_option_active_profile_noname)
                else -> active.name
            }
        )
    }
}
