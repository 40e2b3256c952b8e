package ellazo

import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView

/** Text field of the connection's changes (ConnectionTravelInfoView); null when the view has no such field. */
class TrackViewProvider(private val view: ConnectionTravelInfoView) : () -> TextView? {
    override fun invoke(): TextView? = view.findViewById(R.id.text_connection_changes)
}
