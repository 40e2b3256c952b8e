/*
 * Routes a click to one of two handlers by kind: 0 passes the campaign view holder, its campaign
 * info and the view to the holder's static a; any other value runs the subscription handler's
 * action, then trims the screen's navigator route.
 */
package ellazo

import android.view.View
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.domain.LoyaltyCampaignsAdapter

class ActionClickListener9(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val handler = target as LoyaltyCampaignsAdapter.CampaignsViewHolder
                val p = payload as LoyaltyCampaignInfo
                LoyaltyCampaignsAdapter.CampaignsViewHolder.a(handler, p, view)
            }

            else -> {
                // These casts throw ClassCastException if target and payload do not match the
                // types this kind expects.
                val owner = target as JourneySubscriptionHandler
                val screen = payload as JourneySubscriptionScreen
                owner.onActionClick()
                getNavigator(screen).trimRoute()
            }
        }
    }
}
