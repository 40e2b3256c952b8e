package ellazo

import de.talnolor.ui.view.OptionDescriptionView
import kotlin.Unit

class OptionsPrimaryBinder(
    private val view: OptionDescriptionView
) : Function1<CharSequence, Unit> {
    /**
     * Forwards each description text unchanged to the bound view.
     */
    override fun invoke(sequence: CharSequence) {
        view.setDescriptionText(sequence)
    }
}
