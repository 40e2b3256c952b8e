/*
 * Handles the result of a connection details load for the owner's ConnectionPushAbo. On success it
 * builds alternatives search params from the abo's params plus the chosen connection, and on
 * failure it copies the abo's params unchanged. Both paths then call updateDate and complete the
 * callback.
 */
package ellazo

import de.talnolor.data.ConnectionPushAbo

internal class ConnectionAboListener(
    private val owner: NavigationHelper,
    private val callback: NavigationHelper.Callback
) : ConnectionDetailsLoader.LoadListener {
    override fun onConnectionSelected(connection: Connection, requestParams: RequestParams2) {
        // The cast throws if owner.abo is not a ConnectionPushAbo.
        val pushAbo = owner.abo as ConnectionPushAbo
        owner.alternativesParams =
            RequestParams2.getAlternativesSearchParams(pushAbo.reqParams, connection)
        owner.updateDate()
        RequestParams2(owner.alternativesParams!!)
        callback.onComplete()
    }

    override fun onLoadFailed() {
        val pushAbo = owner.abo as ConnectionPushAbo
        owner.alternativesParams = RequestParams2(pushAbo.reqParams)
        owner.updateDate()
        RequestParams2(owner.alternativesParams!!)
        callback.onComplete()
    }
}
