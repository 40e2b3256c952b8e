package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.ByteArrayTools

/**
 * The profile list's answer ([ProfilesFragment] sends the chosen profile's id): that profile becomes the
 * active one and its saved options (the keys [Profile] keeps, type 351) replace those of the request that
 * the options screen holds; the request's own locations and time stay.
 */
class ProfileResultListener(private val fragment: ConnectionOptionsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val id = result.getString("de.talnolor.fragmentresults.profiles.ID") ?: return
        val repository = fragment.getRepository()
        repository.setActiveProfileById(id)
        val profile = repository.activeProfile ?: return
        fragment.activeProfile = profile
        val options = profile.profileData ?: return
        val merged = ByteArrayTools.stringToMap(fragment.getRequestParams().serialize(0)) +
            ByteArrayTools.stringToMap(options.serialize(351))
        fragment.viewModel.update(RequestParams2(merged))
    }
}
