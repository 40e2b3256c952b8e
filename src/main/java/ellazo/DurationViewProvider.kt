/*
 * Looks up the connection-duration text view inside the given travel info view on each call,
 * returning null when it is absent.
 */
package ellazo

import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView

class DurationViewProvider(private val view: ConnectionTravelInfoView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById<TextView>(R.id.text_connection_duration)
    }
}
