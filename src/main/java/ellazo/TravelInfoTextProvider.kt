/*
 * Function object that looks up the non-illustrated travel info text view inside the given
 * connection view on each call.
 */
package ellazo

import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView
import de.talnolor.ui.view.TextViewWithIcons

class TravelInfoTextProvider(private val view: ConnectionTravelInfoView) : () -> TextViewWithIcons {
    override operator fun invoke(): TextViewWithIcons = view.findViewById(R.id.text_connection_travel_infos_non_illustrated)
}
