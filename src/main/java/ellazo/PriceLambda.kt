/*
 * Shows or hides the connection price view for a tariff; when a tariff is given, it sets the price
 * text and a spoken description built from a fragment string.
 */
package ellazo

import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.setText
import de.talnolor.utils.setVisible
import kotlin.Unit

class PriceLambda(val view: View, val fragment: TaxiBookingFragment) : Function1<TariffDefinition?, Unit> {
    override fun invoke(tariff: TariffDefinition?) {
        val root = view
        // A null tariff hides the view and skips the rest.
        root.findViewById<View>(R.id.text_connection_price).setVisible(tariff != null)
        if (tariff != null) {
            val priceView = root.findViewById<TextView>(R.id.text_connection_price)
            val price = tariff.priceText
            priceView.setText(price)
            val contentView = root.findViewById<TextView>(R.id.text_connection_price)
            // The description embeds the same price string; requireContext throws if the fragment
            // is not attached.
            contentView?.contentDescription = fragment.requireContext().getString(R.string.haf_xbook_taxi_descr_price, price)
        }
    }

}
