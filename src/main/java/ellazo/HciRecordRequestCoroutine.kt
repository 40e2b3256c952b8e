/*
 * Writes one request and its response, tagged with the request id, to a private app file that
 * replaces any file of the same name.
 */
package ellazo

import android.content.Context
import android.util.Log

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.encodeToStream

class HciRecordRequestCoroutine(private val context: Context, private val request: HciRequest, private val result: HciResponse, private val fileNameGenerator: HciRecorder.FileNamer?, private val requestId: String) {
    @OptIn(ExperimentalSerializationApi::class)
    fun record(): Any = try {
            val fileName = (fileNameGenerator ?: HciRecorder.recorders.peek()).buildFileName(request)

            context.openFileOutput(fileName, 0).use {
                ScopeSerializer.json.encodeToStream(HciRecorder.FileContent.serializer(), HciRecorder.FileContent(requestId, request, result), it)
            }
        } catch (e: Exception) {
            Log.d("HciRecorder", "HciRecorder: Error while recording request.")
        }
}
