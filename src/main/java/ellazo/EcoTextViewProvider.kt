/*
 * Looks up the eco text view inside the wrapped view on every invocation.
 */
package ellazo

import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView

class EcoTextViewProvider(val view: ConnectionTravelInfoView) : () -> TextView {

    override fun invoke() = view.findViewById<TextView>(R.id.text_connection_eco)
}
