/*
 * Fetches an entitlement from its metadata and shows it in an activity; canFetch tells which
 * metadata a fetcher handles.
 */
package de.talnolor.ticketing

import android.app.Activity
import android.content.Context

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta

interface TicketFetcher {

    fun canFetch(meta: EntitlementMeta): Boolean

    suspend fun fetch(context: Context, meta: EntitlementMeta): Entitlement?

    fun showTicket(activity: Activity, ticket: Entitlement)

}
