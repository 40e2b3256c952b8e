package ellazo

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Language row of the settings: opens the system's language setting of this app (Android 13
 * on), else the system's language settings.
 */
class LanguageClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("language")
        val context = fragment.requireContext()
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null))
        } else {
            Intent(Settings.ACTION_LOCALE_SETTINGS)
        }
        context.startActivity(intent)
    }
}
