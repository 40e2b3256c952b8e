package ellazo

import de.talnolor.events.EventOverviewScreen
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast
import kotlin.Unit

/** Tells the user once why the events screen's request failed. */
class EventErrorHandler(private val screen: EventOverviewScreen) : (ConnectionError) -> Unit {
    override fun invoke(error: ConnectionError) {
        showToast(screen.context, ErrorMessageFormatter.formatErrorForOutput(screen.context, error))
    }
}
