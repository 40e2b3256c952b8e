/*
 * Returns, on each call, the title TextView found inside the given settings button by its view id.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.view.SettingsButton

class TitleViewLookup(
    private val button: SettingsButton
) : () -> TextView {
    override fun invoke(): TextView {
        return button.findViewById(R.id.settings_button_title)
    }
}
