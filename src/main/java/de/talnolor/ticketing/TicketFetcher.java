package de.talnolor.ticketing;

import android.app.Activity;
import android.content.Context;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementMeta;

import ellazo.Continuation;

/**
 * Loads and shows entitlements; fetch should only be called for metadata that canFetch accepted.
 */
public interface TicketFetcher {

    boolean canFetch(EntitlementMeta meta);

    /**
     * Suspending call: returns COROUTINE_SUSPENDED or the fetched entitlement.
     */
    Object fetch(Context context, EntitlementMeta meta, Continuation<? super Entitlement> continuation);

    void showTicket(Activity activity, Entitlement ticket);

}
