/*
 * Supplies the subscriptions screen on request by creating a TicketWebFragment from the
 * subscriptions URL in the main config, registered under its subscriptions key.
 */
package de.talnolor.ticketing.web

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import de.talnolor.proguard.Keep
import ellazo.BaseMenuFragment
import ellazo.ScreenProvider
import ellazo.TicketWebFragment

@Keep
class TicketWebSubscriptionsScreenProvider : ScreenProvider<BaseMenuFragment> {

    override val key: String = WEB_SUBSCRIPTIONS

    /**
     * Parameters go unused, so only the config decides the URL.
     */
    override suspend fun getValue(context: Context, parameters: Bundle?): BaseMenuFragment {
        val url = MainConfig.instance.getString("TICKETING_WEB_SUBSCRIPTIONS_URL", "")

        return TicketWebFragment.newInstance(url, "", "", null, null, false)
    }

    companion object {
        const val WEB_SUBSCRIPTIONS = "de.talnolor.ticketing.web.SUBSCRIPTIONS"
    }
}
