/*
 * Shows and enables the button when interval setup is possible; otherwise hides it (8 is
 * View.GONE) and disables it.
 */
package ellazo

import android.widget.Button
import kotlin.Unit

class IntervalButtonObserver(
    private val button: Button
) : (Boolean) -> Unit {

    override fun invoke(intervalSetupPossible: Boolean) {
        val newVisibility = if (intervalSetupPossible) 0 else 8
        button.visibility = newVisibility
        button.isEnabled = intervalSetupPossible
    }
}
