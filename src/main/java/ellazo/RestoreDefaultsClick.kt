package ellazo

import de.talnolor.android.R
import de.talnolor.data.history.History
import java.io.File

/** Reset row of the settings: asks, then restores the defaults. */
class RestoreDefaultsClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("restore-defaults")
        val listener = RestoreDefaultsListener(fragment)
        val dialog = YesOrNoDialog(fragment.requireContext(), R.string.haf_settings_reset_question)
        dialog.showWithListener(listener)
    }
}

/**
 * The answer to the reset question: yes clears the stored settings, reloads the history, deletes
 * the HTTP cache and recreates the activity; no does nothing.
 */
class RestoreDefaultsListener(private val fragment: SettingsFragment) : YesOrNoListener {
    override fun onYesOrNo(yes: Boolean) {
        if (!yes) return
        PreferenceStore.clearStorages()
        History.reloadAll()
        File(fragment.requireContext().applicationContext.cacheDir, "haf_http_cache").deleteRecursively()
        fragment.requireActivity().recreate()
    }
}
