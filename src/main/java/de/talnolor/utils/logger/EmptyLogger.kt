/*
 * A no-op request logger: calls to log, refresh, open and share do nothing, and the response
 * stream is null.
 */
package de.talnolor.utils.logger

import android.content.Context
import androidx.lifecycle.LiveData
import java.io.OutputStream

internal class EmptyLogger : RequestLogger() {
    override fun logRequest(
        context: Context,
        timestamp: Long,
        requestId: String,
        url: String,
        body: String?,
        httpMethod: String,
        headers: Map<String, List<String>>?
    ) {
    }

    override fun logResponse(
        context: Context,
        requestId: String,
        headers: Map<String, List<String>>?
    ): OutputStream? {
        // Callers get null instead of a stream, so they must handle having no response sink.
        return null
    }

    override fun logResponse(
        context: Context,
        requestId: String,
        data: ByteArray,
        headers: Map<String, List<String>>?
    ) {
    }

    /**
     * Reading logged requests is not supported and throws, so callers must not ask this logger for
     * entries.
     */
    override fun getRequestsList(): LiveData<Array<String>> {
        throw IllegalArgumentException("EmptyLogger has no logged requests")
    }

    /**
     * This matches the list call: there is never an entry to return for any id.
     */
    override fun getRequest(context: Context, requestId: String): RequestLogEntry {
        throw IllegalArgumentException("EmptyLogger has no logged requests")
    }

    override fun refreshLogsList(context: Context) {
    }

    override fun open(context: Context, entry: RequestLogEntry) {
    }

    override fun share(
        context: Context,
        headerText: String,
        entries: Array<out RequestLogEntry>,
        isShareConnectionsPage: Boolean
    ) {
    }

}
