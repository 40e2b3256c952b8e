/*
 * Function object that looks up the description TextView inside a settings button, returning null
 * when the button has no view with that id.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.view.SettingsButton

class DescriptionViewLookup(
    private val button: SettingsButton
) : () -> TextView? {
    override fun invoke(): TextView? {
        return button.findViewById(R.id.settings_button_description)
    }
}
