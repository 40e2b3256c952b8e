/*
 * Saves a compound button's checked state under the logging_enabled preference each time it
 * changes, through the androidx edit helper.
 */
package ellazo

import android.content.SharedPreferences
import android.widget.CompoundButton
import androidx.core.content.edit

class LoggingToggleListener(@JvmField val preferences: SharedPreferences) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        preferences.edit {
            putBoolean("logging_enabled", isChecked)
        }
    }
}
