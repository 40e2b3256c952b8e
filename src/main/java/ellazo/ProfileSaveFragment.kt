package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import de.talnolor.android.R
import de.talnolor.utils.showToast

/**
 * Saves the options screen's request as a named profile ([params]): the entered name is the profile's, the
 * saved profile becomes the active one and the screen closes. A failed save's error is shown by
 * [ChangeObserver2]'s profile kind.
 */
class ProfileSaveFragment : BaseFragment() {

    var params: ProfileSaveParams? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_profile_save, container, false)
        val input = view.findViewById<EditText>(R.id.input_profile_name)
        view.findViewById<View>(R.id.button_profile_save_confirm).setOnClickListener {
            val save = params ?: return@setOnClickListener
            val name = input.text.toString().trim()
            save.profile.name = name
            save.repository.saveProfile(save.profile, false)
            save.repository.setActiveProfile(save.profile)
            showToast(context, R.string.haf_profiles_saved_message)
            handleBackAction()
        }
        return view
    }

    companion object {
        /** Read by [ChangeObserver2]'s profile kind; no flag is defined. */
        @JvmField
        var accessIndex = 0
    }
}
