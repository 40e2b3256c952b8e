package ellazo

import de.talnolor.ui.view.OptionDescriptionView
import kotlin.Unit

/**
 * Lets the request header's option description be swiped away while the request has options that
 * can be removed that way.
 */
class OptionsSecondaryBinder(private val view: OptionDescriptionView) : (Boolean?) -> Unit {
    override fun invoke(swipeToDelete: Boolean?) {
        view.setSwipeEnabled(swipeToDelete == true)
    }
}
