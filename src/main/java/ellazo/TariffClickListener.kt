/*
 * A click listener that picks its action by kind. Kind 0 forwards the external link to the tariff
 * link listener with the tag "tariff-selected". Any other kind treats the target as an icon
 * adapter: it trims the navigation route and posts the clicked icon's id as a fragment result
 * under the screen's request key. Target and extra are cast on each click, so a mismatched pair
 * throws only when clicked.
 */
package ellazo

import android.os.Bundle
import android.view.View
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffEntryView

class TariffClickListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as TariffEntryView.OnTariffLinkListener).onExternalLinkClick(
                extra as ExternalLink,
                "tariff-selected"
            )
            else -> (target as IconSelectionScreen.IconAdapter).clearEnforcement(
                extra as IconSelectionScreen.IconAdapter.IconViewHolder
            )
        }
    }
}

private fun IconSelectionScreen.IconAdapter.clearEnforcement(holder: IconSelectionScreen.IconAdapter.IconViewHolder) {
    val screen = this.screen
    TalnolorNavigationProvider.getNavigator(screen).trimRoute()
    val resultKey = screen.requestKey
    val iconId = this.iconProvider.getIconId(holder.getAbsoluteAdapterPosition())

    FragmentResultManager.setResult(
        Bundle().apply {
            // When the provider gives no id for that position, an empty bundle is still sent under
            // the key.
            if (iconId != null) {
                putString("TakeMeThereIconSelectionScreen.icon", iconId)
            }
        }, resultKey
    )
}
