/*
 * Runnable that dispatches on an action code and casts its target to the type that code expects.
 * Codes 0 to 3 remove POI filters, report incomplete start or target input, show the next tooltip,
 * or observe the quick-access location history. Any other code runs and removes a collection of
 * runnables.
 */
package ellazo

import com.siemens.sdk.flow.poi.presentation.PoiFragment
import de.talnolor.data.history.History
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.extension.runAndRemoveAll

class MainThreadTask(val action: Int, val target: Any) : Runnable {
    override fun run() {
        when (action) {
            0 -> PoiFragment.startRemoveFilters(target as PoiFragment)
            1 -> (target as InputValidator).validationListener.onValidationFailed(ValidationReason.INPUT_INCOMPLETE_START_TARGET)
            2 -> (target as ConnectionOverviewFragment).tooltipBuilder?.showNext()
            3 -> History.getQuickAccessLocationHistory().liveItems.observeForever((target as TakeMeThereView).liveItemsObserver)
            else -> (target as Collection<Runnable>).runAndRemoveAll()
        }
    }
}
