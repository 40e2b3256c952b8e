package de.talnolor.ticketing.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.proguard.Keep
import de.talnolor.ticketing.TicketFetcher
import ellazo.BookingDetailsFragment
import ellazo.BookingNavigationViewModel
import ellazo.LoadingState
import ellazo.FragmentStackHost
import ellazo.NextbikeUnlockFragment
import ellazo.TaxiBookingDetailsFragment
import ellazo.TierBookingDetailsFragment

@Keep
class NativeTicketFetcher : TicketFetcher {
    override fun canFetch(entitlement: EntitlementMeta): Boolean {
        val uri = entitlement.loadURL?.let { Uri.parse(it) }

        return uri != null &&
                uri.scheme == "msp" &&
                uri.host == "open" &&
                uri.getQueryParameter("entitlement")?.isNotEmpty() == true &&
                uri.getQueryParameter("provider")?.isNotEmpty() == true
    }

    override suspend fun fetch(context: Context, meta: EntitlementMeta): Entitlement? {
        if (!canFetch(meta)) {
            return null
        }

        // No network call is made; the content stays null because showTicket rebuilds everything
        // from the URL.
        return Entitlement(meta.copy(loadingState = LoadingState.LOADED), null as EntitlementContent?)
    }

    override fun showTicket(activity: Activity, entitlement: Entitlement) {
        val navHost = activity as? FragmentStackHost ?: return
        val activityViewModelStoreOwner = activity as? ViewModelStoreOwner ?: return

        if (!canFetch(entitlement.metadata)) {
            return
        }

        val uri = entitlement.metadata.loadURL?.let { Uri.parse(it) } ?: return
        val provider = uri.getQueryParameter("provider") ?: return
        // Non-empty here, because canFetch above already required it.
        val mspEntitlementId = uri.getQueryParameter("entitlement")

        // Unknown providers fall back to the generic BookingDetailsFragment.
        val fragment = when (provider) {
            "taxi_deutschland" -> TaxiBookingDetailsFragment()
            "tier" -> TierBookingDetailsFragment()
            "nextbike" -> NextbikeUnlockFragment()
            else -> BookingDetailsFragment()
        }

        // The key falls back to "Booking" when there is no main fragment or it has no tag; the
        // same key returns the same activity-scoped model on later calls.
        val model = ViewModelProvider(activityViewModelStoreOwner).get(
            navHost.stackController.getMainFragment()?.tag ?: "Booking",
            BookingNavigationViewModel::class.java
        )

        // Only a different entitlement resets the cached order, so reopening the same ticket keeps
        // its loaded order.
        if (mspEntitlementId != model.entitlement.value) {
            model.entitlement.value = mspEntitlementId
            model.order = null
        }

        navHost.stackController.showFragment(fragment, 7)
    }
}
