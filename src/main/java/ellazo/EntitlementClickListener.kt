/*
 * Handles taps on a tariff list row by reading the entitlement at the holder's position. It
 * ignores a missing entry and an expired one that is not a booking, and ignores taps while the
 * entry is loading. A failed load that has an error URL opens a TicketWebFragment. Any other state
 * launches TicketClickCoroutine in the view's lifecycle scope.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class EntitlementClickListener(private val holder: TariffEntryAdapter.WebtariffViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = holder.adapter
        val lifecycleOwner = v.findViewTreeLifecycleOwner()
        val position = holder.layoutPosition
        val entitlement = adapter.getEntitlement(position)
        // && binds tighter than ||, so an expired entitlement still reacts when it is a booking.
        if (entitlement == null || entitlement.isExpired && !entitlement.isBooking) {
            return
        }
        val loadingState = entitlement.loadingState
        if (loadingState != LoadingState.LOADING) {
            if (loadingState == LoadingState.FAILED) {
                if (entitlement.errorURL != null) {
                    val status = entitlement.httpStatus.toString()
                    val statusWildcard = MainConfig.instance.getStringOr("TICKETING_WEB_ERROR_STATUS", "")
                    // The HTTP status text is substituted for the configured wildcard in the error
                    // URL.
                    val url = entitlement.errorURL?.let { UrlConfigExtension.replace(it, statusWildcard, status) }
                    val errorWebView = TicketWebFragment.newInstance(url ?: "", "", "", null, null, false)
                    adapter.viewNavigation.navigateTo(errorWebView, null, 7)
                }
            } else lifecycleOwner?.let {
                it.lifecycleScope.launch(
                    block = TicketClickCoroutine(adapter, entitlement)
                )
            }
        }
    }

}
