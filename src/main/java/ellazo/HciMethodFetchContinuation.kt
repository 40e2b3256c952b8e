/*
 * Stores in ref the hciMethod query parameter of the logged request's URL, falling back to its
 * host and then to an empty string.
 */
package ellazo

import android.net.Uri
import de.talnolor.utils.logger.RequestLogger
import kotlin.jvm.internal.Ref

fun fetchHciMethod(
    clientRequest: LogOverviewAdapter.LogFile,
    ref: Ref.ObjectRef<String>
) {
    val uri = Uri.parse(
        RequestLogger.getInstance().getRequest(clientRequest.filename).url
    )
    ref.element = uri.getQueryParameter("hciMethod")
        ?: uri.host
        ?: ""
}
