package de.talnolor.utils.logger

import de.talnolor.app.MainConfig
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.TalnolorFileProvider
import de.talnolor.data.Timestamp
import de.talnolor.utils.async
import de.talnolor.utils.extension.flatten
import de.talnolor.utils.extension.toMap
import ellazo.DefaultPreferences
import androidx.core.content.FileProvider
import ellazo.ResFileFilter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [RequestLogger] implementation
 * which logs all requests and responses to disk.
 *
 * All logs will be saved under
 * [internal storage dir][Context.getFilesDir] inside the `hci_logs/` dir, one directory per request.
 *
 * To process this implementation asynchronously, [refreshLogsList] method posts the list to [LiveData] object.
 * You can use [getRequestsList] to observe it in order to react with some UI action.
 *
 * @property applicationContext is used to access the shared preferences
 * in order to check logs as enabled or not, and to access the log files.
 *
 */
class RequestFileLogger
/**
 * Only constructor
 */
(
        private val applicationContext: Context
) : RequestLogger() {

    /**
     * Names of all request log directories holding at least one file, as posted by [refreshLogsList].
     *
     * This property is useful if you want to access this object and show the list of logs.
     */
    private val requestsLiveData = MutableLiveData<Array<String>?>()

    override fun getRequestsList(): LiveData<Array<String>?> = requestsLiveData

    private fun getLogDirectory(requestId: String): File = File(applicationContext.filesDir, "${LOG_FILES_DIR_NAME}${File.separator}$requestId")

    // Creates the request directory as a side effect, so even read paths such as getRequest leave
    // an empty directory behind for an unknown ID.
    private fun getLogFile(requestId: String, fileName: String): File = File(getLogDirectory(requestId).apply {
        mkdirs()
    }, requestId + fileName)

    override fun getRequest(requestId: String): RequestLogEntry {
        // Only the request info file marks a log as existing; a directory that only has response
        // files is reported as missing.
        if (!getLogFile(requestId, LOG_FILE_REQUEST_POSTFIX).exists()) {
            throw IllegalArgumentException("No logs found with ID = $requestId")
        }

        val info = RequestInfo.read(getLogFile(requestId, LOG_FILE_REQUEST_POSTFIX))

        val requestBody = getLogFile(requestId, LOG_FILE_REQUEST_PAYLOAD_POSTFIX).run {
            if (exists()) readText(charset = Charsets.UTF_8) else null
        }
        // The response file name carries an extension taken from its MIME type, so it is found by
        // filter instead of by a fixed name; only the first match is used.
        val responseData = getLogDirectory(requestId)
                .listFiles(ResFileFilter())
                ?.firstOrNull()
                ?.inputStream()?.use {
                    it.readBytes()
                }
        val responseHeaders: Map<String, String>? = getLogFile(requestId, LOG_FILE_RESPONSE_HEADERS_POSTFIX).run {
            if (exists()) {
                FileReader(this).use { it.readLines().toMap() }
            } else null
        }

        return RequestLogEntry(
            requestId,
            info.time,
            requestBody,
            info.httpMethod,
            requestHeaders = info.headers,
            response = responseData,
            responseHeaders = responseHeaders,
            url = info.url
        )

    }

    override fun isEnabled(): Boolean {
        // Logging is off unless the preference has been set explicitly.
        return DefaultPreferences.get(applicationContext).getBoolean(LOGGING_ENABLED, false)
    }


    override suspend fun logRequest(
        time: Long,
        requestId: String,
        url: String,
        requestBody: String?,
        httpMethod: String,
        headers: Map<String, List<String>>?
    ) {
        // Checked before switching threads so disabled logging costs no IO dispatch.
        if (!isEnabled()) {
            // Recording requests is disabled.
            return
        }
        withContext(Dispatchers.IO) {
            // Pruning relies on the last posted list; before the first refreshLogsList has
            // delivered a value, nothing is pruned.
            requestsLiveData.value?.let { logsList ->
                val logs = logsList.copyOf()
                if (logs.size >= LOGS_COUNT_LIMIT) {
                    // Save logs from disc overwriting. Removing from the oldest one.
                    logs.sort()
                    // Keeps the newest LOGS_COUNT_LIMIT - 1 directories so the request being
                    // logged brings the count back to the limit, e.g. with a limit of 50 and 52
                    // logs, the 3 oldest are removed. Sorting by name only orders by age if
                    // request IDs sort chronologically.
                    val toBeRemoved = logs.copyOfRange(0, logs.size - LOGS_COUNT_LIMIT + 1)

                    for (logName in toBeRemoved) {
                        val logToBeRemoved = getLogDirectory(logName)
                        // Clear entire directory with all its files.
                        logToBeRemoved.deleteRecursively()
                    }
                    refreshLogsList()
                }
            }
            val timestamp = Timestamp(0).apply {
                setEpochMillis(time)
            }.formatTime(true)

            // A null header key, such as an HTTP status line, is stored under the empty key;
            // multiple values are joined with commas.
            val headersMap = headers?.entries?.associateBy({ it.key ?: "" }, { it.value.joinToString(",") })

            // Save request
            RequestInfo(timestamp,
                    url,
                    httpMethod,
                    headers = headersMap
            ).write(file = getLogFile(requestId, LOG_FILE_REQUEST_POSTFIX))
            // Save request body to file if exists
            if (requestBody != null) {
                FileWriter(getLogFile(requestId, LOG_FILE_REQUEST_PAYLOAD_POSTFIX)).use {
                    it.write(requestBody)
                }
            }

            // Apply changes and refresh the posted logs list.
            refreshLogsList()
        }
    }

    override suspend fun logResponse(
        requestId: String,
        response: ByteArray,
        headers: Map<String, List<String>>?
    ) {

        if (!isEnabled()) {
            // Recording requests is disabled.
            return
        }
        withContext(Dispatchers.IO) {
            val headersMap = headers?.entries?.associateBy({ it.key ?: "" }, { it.value.joinToString(",") }) ?: mapOf()
            // The extension is chosen from the Content-Type so that viewers opening the file can
            // recognise it.
            val mimeType = headersMap.mimeTypeOf()
            val fileExtension = mimeType?.let {
                DEFINED_MIME_TYPE_EXTENSION_MAPPING[mimeType]
                    ?: MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            }
            // The result looks like "<id>_RES.json", or "<id>_RES.bin" when the type is missing or
            // unknown.
            val responseFile = getLogFile(requestId, LOG_FILE_RESPONSE_POSTFIX + (fileExtension ?: DEFAULT_EXTENSION))
            // Save headers
            FileWriter(getLogFile(requestId, LOG_FILE_RESPONSE_HEADERS_POSTFIX)).use {
                it.write(headersMap.flatten())
            }
            // Save response body
            FileOutputStream(responseFile).use { file ->
                file.write(response)
            }
        }
    }

    override fun refreshLogsList() {
        val hciLogsDirectory = File(applicationContext.filesDir, LOG_FILES_DIR_NAME)
        // Only directories holding at least one file are listed, so a directory created empty by
        // getLogFile's mkdirs never shows up as a log. Posted rather than set because this also
        // runs on the IO dispatcher.
        requestsLiveData.postValue(hciLogsDirectory.list()?.filter { logDir ->
            File(hciLogsDirectory, logDir).walkTopDown().any { file ->
                file.isFile
            }
        }?.toTypedArray())
    }

    override fun open(activity: Activity, entry: RequestLogEntry) {
        val file = getLogDirectory(entry.id)
            .listFiles(ResFileFilter())?.firstOrNull()

        file?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(applicationContext,
                    TalnolorFileProvider.getAuthority(applicationContext), it)
            // Without stored response headers the intent has no data URI at all, so the chooser
            // gets no file to open.
            entry.responseHeaders?.let { responseHeaders ->
                intent.setDataAndType(uri, responseHeaders.mimeTypeOf())
            }
            // Assignment replaces any earlier flags; read permission is needed for the receiving
            // app to open the provider URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            try {
                activity.startActivity(Intent.createChooser(intent, "Open File"))
            } catch (e: ActivityNotFoundException) {
                // No activity found to open this attachment.
            }
        }
    }

    override fun share(
        activity: Activity,
        headerText: String,
        entries: Array<RequestLogEntry>,
        separateFiles: Boolean
    ) {
        async({
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            val data = ArrayList<Uri>()

            // Share files go to external cache so they stay out of the private log directory;
            // mkdir does nothing when the directory already exists.
            val rootSharableLog = File(applicationContext.externalCacheDir, LOGS_CACHE_DIR_NAME)
            rootSharableLog.mkdir()
            if (separateFiles) {

                entries.forEach {
                    // SHARE_FILE_EXTENSION already starts with a dot, so the name ends in "..txt".
                    val tempFile = File(rootSharableLog, "$SHARE_FILE_NAME-${it.id}.$SHARE_FILE_EXTENSION")

                    FileWriter(tempFile).use {file ->
                        // Write file header
                        file.write(headerText)
                        file.write("\n")

                        // Write request time
                        file.write("## Timestamp ##\n${it.time}\n\n")
                        // Write URL
                        file.write("## URL ##\n${it.url}\n\n")
                        // Write Request Body
                        file.write("## Request Body ##\n${it.requestBody}\n\n")

                        it.response?.let { res ->
                            file.write("## Response Body ##\n${res.toString(Charsets.UTF_8)}")
                        }
                    }

                    data.add(FileProvider.getUriForFile(applicationContext,
                            TalnolorFileProvider.getAuthority(applicationContext), tempFile))
                }
            } else {
                // Write runtime info file
                val runtimeInfoFile = File(rootSharableLog, "$SHARE_FILE_NAME-runtime-info.$SHARE_FILE_EXTENSION")
                FileWriter(runtimeInfoFile).use {
                    it.write(headerText)
                }

                val runtimeFileUri = FileProvider.getUriForFile(applicationContext,
                        TalnolorFileProvider.getAuthority(applicationContext), runtimeInfoFile)

                data.add(runtimeFileUri)

                val selectedRequests = entries.map {
                    it.id
                }

                // Every file of each selected log is shared as is, instead of being merged into
                // one text file.
                selectedRequests.forEach { request ->
                    getLogDirectory(request).listFiles()?.forEach { file ->
                        data.add(FileProvider.getUriForFile(applicationContext,
                                TalnolorFileProvider.getAuthority(applicationContext), file))
                    }
                }

                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, data)
            }

            // The whole bundle is offered as plain text even when it includes a binary response
            // file.
            intent.type = "text/plain"
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Set for both branches, so the extra added in the else branch is simply overwritten
            // with the same list.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, data)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Logs")

        }, {
            // The second block receives the intent built by the first one and starts the chooser
            // with it.
            val shareIntent: Intent = Intent.createChooser(this, "Share Logs")
            activity.startActivity(shareIntent)
        })
    }

    companion object {

        const val LOGGING_ENABLED = "logging_enabled"
        const val LOG_FILES_DIR_NAME = "hci_logs"
        const val LOG_FILE_REQUEST_POSTFIX = "_REQ_INFO.txt"
        const val LOG_FILE_REQUEST_PAYLOAD_POSTFIX = "_REQ_BODY.txt"
        const val LOG_FILE_RESPONSE_HEADERS_POSTFIX = "_RES_H.txt"
        const val LOG_FILE_RESPONSE_POSTFIX = "_RES."

        const val LOGS_CACHE_DIR_NAME = "logs"
        const val SHARE_FILE_NAME = "request-response"
        const val SHARE_FILE_EXTENSION = ".txt"

        /**
         * A fallback extension of file if there is no MIME defined
         * or MIME content type unrecognized.
         */
        const val DEFAULT_EXTENSION = "bin"

        /**
         * Extensions for these MIME types are taken from this mapping
         * before [MimeTypeMap.getExtensionFromMimeType] is asked.
         */
        val DEFINED_MIME_TYPE_EXTENSION_MAPPING = mapOf(
            "application/json" to "json",
            "application/xml" to "xml"
        )

        /**
         * Read once when the companion is initialised; later config changes do not apply until the
         * process restarts.
         */
        val LOGS_COUNT_LIMIT = MainConfig.instance.getInt("LOGS_COUNT_LIMIT", 50)

        /**
         * Returns the MIME type of the `Content-Type` header, without parameters.
         */
        private fun Map<String, String>.mimeTypeOf(): String? =
            this["Content-Type"]?.split(',')?.firstOrNull()?.split(';')?.firstOrNull()

    }

}
