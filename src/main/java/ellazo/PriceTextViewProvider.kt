/*
 * Looks up the price text view in the travel info view on each call and returns null when it is
 * absent.
 */
package ellazo

import android.widget.TextView
import de.talnolor.ui.view.ConnectionTravelInfoView

class PriceTextViewProvider(private val view: ConnectionTravelInfoView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById(de.talnolor.common.R.id.text_connection_price)
    }
}
