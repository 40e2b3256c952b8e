/*
 * Callable that returns the illustrated message list inside the view, or null when the view is not
 * illustrated.
 */
package ellazo

import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView
import de.talnolor.ui.view.CustomListView

class IllustratedMessageListLambda(private val view: ConnectionTravelInfoView) :
    () -> CustomListView? {
    override fun invoke(): CustomListView? {
        return ((view).takeIf { view -> view.illustrated })?.findViewById(R.id.rt_connection_lower_message_list_illustrated)
    }
}
