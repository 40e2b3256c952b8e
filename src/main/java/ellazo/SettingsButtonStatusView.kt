/*
 * On each call, looks up the status TextView inside the given settings button.
 */
package ellazo

import android.widget.TextView

import de.talnolor.ui.view.SettingsButton

class SettingsButtonStatusView(private val button: SettingsButton) : () -> TextView {
    override fun invoke(): TextView = button.findViewById(de.talnolor.android.R.id.settings_button_status)
}
