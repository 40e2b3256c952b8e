package ellazo

import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView

/**
 * Looks up the text view showing the connection time of the given view.
 */
class ConnectionTimeLookup(val view: ConnectionTravelInfoView) :
        () -> TextView? {

    /**
     * Returns null when the view has no child with this id.
     */
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_connection_time_work)
    }
}
