/*
 * Fetches one line's details from the server by line id or pid and returns the outcome as a
 * Result.
 */
package ellazo

import android.content.Context


class LineDataSource(val context: Context) {
    /**
     * A server reply gives a success holding null unless it has exactly one service result of type
     * LineDetailsResult, the only case that builds an HciLineDetails from its line and common
     * parts.
     */
    suspend fun getLineDetails(lineId: String?, pid: String?, resolveHimMessages: Boolean): Result<LineDetails?> = runCatching {
        // the request factory of the configured version, language, authentication and client
        val baseAuthHciBase = HciClientConfig.createAltRequest(context)
        val communicatorFactory = HciCommunicator(context)
        // Null and empty strings both count as unset; if both are unset, runCatching turns the
        // exception into a failure, after the config and communicator are already built.
        if (lineId.isNullOrEmpty() && pid.isNullOrEmpty()) {
            throw IllegalArgumentException("Either lineId or pid must be set")
        }
        val request = LineDetailsRequest()
        request.reslvHimMsgs = resolveHimMessages
        request.pid = pid
        request.lineId = lineId

        val requestBody =
                baseAuthHciBase.createRequest(request, HciServiceMethod.LINE_DETAILS)
        val response: ServerResponse? = communicatorFactory.executeRequest(requestBody)
        if (response != null) {
            val responseContentList =
                    response.serviceResults
            if (responseContentList.size == 1) {
                val requestResult = responseContentList[0].res
                if (requestResult is LineDetailsResult) {
                    HciLineDetails(requestResult.line, requestResult.common)
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }.onFailure {
        // Errors that must not be swallowed are passed on to the caller
        if (!isCatchable(it)) {
            throw it
        }
        // All other failures are printed and still returned as a failed Result.
        it.printStackTrace()
    }
}
