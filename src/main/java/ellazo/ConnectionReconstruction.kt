/*
 * Blocks the calling thread while the data source rebuilds a connection from request parameters,
 * rethrowing failures.
 */
package ellazo

import android.content.Context
import de.talnolor.utils.runBlockingCatchingInterruption

fun reconstruct(context: Context, requestParams: RequestParams2): Connection =
    runBlockingCatchingInterruption {
        HciConnectionDataSource(context).reconstructConnection(requestParams, false, null)
    }.getOrThrow()
