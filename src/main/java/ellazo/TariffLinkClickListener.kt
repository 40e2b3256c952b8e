/*
 * Click listener that picks its action by type. Type 0 sends the ExternalLink to an
 * OnTariffLinkListener tagged tariff-selected. Any other type calls a String callback with the
 * TextItemView's text.
 */
package ellazo

import android.view.View
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffEntryView
import kotlin.Unit

internal class TariffLinkClickListener(
    private val type: Int,
    private val listener: Any,
    private val argument: Any
) :  View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (listener as TariffEntryView.OnTariffLinkListener).onLinkSelected(argument as ExternalLink, "tariff-selected")
            else -> (listener as (String) -> Unit)((argument as TextItemView).text ?: "")
        }
    }
}
