/*
 * Handles a click according to kind. Kind 0 passes the ViewHolder's item, which must be non-null,
 * to a callback. Any other kind asks a connection details screen to open the given external link.
 */
package ellazo

import android.view.View
import de.talnolor.tariff.ExternalLink
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import kotlin.Unit

class ClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (first as Function1<MapModeSelectModel, Unit>).invoke((second as MapModeAdapter.ViewHolder).item!!)
            else -> {
                (first as ConnectionDetailsScreen).openExternalLink(second as ExternalLink?)
            }
        }
    }
}
