package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.ui.view.SettingsButton

/**
 * Looks up the bottom divider of a settings button each time; null when the button has none.
 */
class DividerViewLookup(private val button: SettingsButton) : () -> View? {
    override fun invoke(): View? = button.findViewById(R.id.divider_bottom)
}
