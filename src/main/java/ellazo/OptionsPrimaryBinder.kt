package ellazo

import de.talnolor.ui.view.OptionDescriptionView
import kotlin.Unit

/**
 * Shows the request's option text in the request header's option description.
 */
class OptionsPrimaryBinder(private val view: OptionDescriptionView) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        view.setDescriptionText(text)
    }
}
