/*
 * A function object that looks up the settings_button_icon view inside the given button, giving
 * null when it is absent.
 */
package ellazo

import android.widget.ImageView

import de.talnolor.android.R
import de.talnolor.ui.view.SettingsButton

class SettingsIconFinder(private val button: SettingsButton) : () -> ImageView? {

    override fun invoke(): ImageView? =
        button.findViewById(R.id.settings_button_icon)
}
