/*
 * Sends HCI requests to a configured server as JSON over HTTPS POST and returns the parsed
 * ServerResponse, with optional record and replay of responses. executeRequest drives the whole
 * path: it may replay a stored response, otherwise it serializes the request, builds the URL with
 * checksum and metadata query parameters, posts the body, parses the reply and may record it.
 * cacheMode and logConfig are per-instance settings set through setMode, while HciRecorder.mode is
 * a shared setting that is checked alongside them. Job wraps executeRequest in a lazily started
 * Deferred.
 */
package ellazo

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import de.talnolor.app.MainConfig
import de.talnolor.utils.isDeviceOnline
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.ConfigVariation
import de.talnolor.utils.EncryptionUtils
import de.talnolor.utils.nullToEmpty
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

open class HciCommunicator(context: Context) {

    /**
     * Kept as the application context so that the instance does not hold on to a shorter-lived
     * context.
     */
    val appContext: Context = context.applicationContext

    /**
     * Values used by the code are 0 (off), 2 (record after a successful call) and 3 (replay), as
     * mapped by setMode.
     */
    var cacheMode: Int = 0
    var timeoutMillis: Long = 0
    var logConfig: HciRecorder.FileNamer? = null

    /**
     * TypeResolver.hciExt is only overwritten when the config actually defines HCI_EXT.
     */
    init {
        if (MainConfig.instance.hasKey("HCI_EXT")) {
            TypeResolver.hciExt = MainConfig.instance.getString("HCI_EXT", null as String?)
        }
    }

    /**
     * The Deferred is created with LAZY start, so no request runs until it is started or awaited.
     */
    inner class Job(request: HciRequest) {
        val job: Deferred<ServerResponse> = GlobalScope.async(start = CoroutineStart.LAZY) {
            executeRequest(request)
        }
    }

    suspend fun executeRequest(hciRequest: HciRequest): ServerResponse {

        var serverResponse: ServerResponse? = null
        // A replay lookup that returns null falls through to a real network call.
        if (cacheMode == 3 || HciRecorder.mode == 3) {
            serverResponse = HciRecorder.loadResponse(appContext, hciRequest, logConfig)
        }
        if (serverResponse != null) {
            return serverResponse
        }
        if (!appContext.isDeviceOnline()) {
            throw ConnectionException(ConnectionError.ErrorCode.DEVICE_OFFLINE, null)
        }

        // The request is serialized once, so the checksums below are computed over exactly the
        // string that is sent as the body.
        val reqStr = ScopeSerializer.json.encodeToString(HciRequest.serializer(), hciRequest)

        val urlResolver: UrlResolver
        // The user override wins over MainConfig and supplies only a base URL, with a null path.
        if (SettingsHelper.isPrefEnabled("hci_url_override_enable")) {
            urlResolver = UrlResolver(SettingsHelper.getPref("hci_url_override_url"), null)
        }
        else if (MainConfig.instance.hasKey("URL_HCI_SERVER") && MainConfig.instance.hasKey("URL_HCI_DOCUMENT")) {
            urlResolver = UrlResolver(MainConfig.instance.getString("URL_HCI_SERVER", null), MainConfig.instance.getString("URL_HCI_DOCUMENT", null))
        }
        else {
            throw IllegalArgumentException("missing configuration for: URL_HCI_SERVER or URL_HCI_DOCUMENT")
        }

        // In mode 2, checksum = md5(body + salt output). In mode 3, mic = md5(body) and mac =
        // md5(mic + salt output). Any other mode adds neither parameter.
        when (ChecksumConfig.getMode()) {
            2 -> { //simpleChecksum
                val simpleChecksum = EncryptionUtils.md5(reqStr + ConfigVariation.output(ChecksumConfig.getSalt()))
                urlResolver.putParameter("checksum", simpleChecksum)
            }
            3 -> { //advancedChecksum
                val mic = EncryptionUtils.md5(reqStr)
                urlResolver.putParameter("mic", mic)
                val mac = EncryptionUtils.md5(mic + ConfigVariation.output(ChecksumConfig.getSalt()))
                urlResolver.putParameter("mac", mac)
            }
            // no checksum
        }

        hciRequest.requestId?.let { urlResolver.putParameter("requestId", it) }

        urlResolver.putParameter("hciVersion", hciRequest.version.toString())
        urlResolver.putParameter("hciClientType", hciRequest.client.type.toString())
        urlResolver.putParameter("hciClientVersion", hciRequest.client.versionCode.toString())
        urlResolver.putParameter("aid", nullToEmpty(hciRequest.auth.aid))
        val methodNames = mutableListOf<String>()
        hciRequest.serviceRequests.forEach { methodNames.add(it.meth.toString()) }
        // hciMethod is sent only when every service request uses the same method. For example, [A,
        // A] sends "A", while [A, B] or an empty list sends nothing.
        val distinctMethodNames = methodNames.toSet()
        if (distinctMethodNames.size == 1) {
            urlResolver.putParameter("hciMethod", distinctMethodNames.first())
        }
        val baseUrl = urlResolver.baseUrl
        val pathUrl = urlResolver.fallbackUrl

        val urlBuilder = StringBuilder("https").append("://")
        if (!TextUtils.isEmpty(baseUrl)) {
            urlBuilder.append(baseUrl)
            if (pathUrl != null && pathUrl[0] != '/') {
                urlBuilder.append("/")
            }
        }
        pathUrl?.let { urlBuilder.append(it) }
        val paramsMap = urlResolver.params
        // '?' starts the query unless one is already present, in which case '&' is used. Nothing
        // is added if the URL already ends with either character.
        if (paramsMap.size > 0) {
            if (urlBuilder[urlBuilder.length - 1] != '?' && urlBuilder[urlBuilder.length - 1] != '&') {
                urlBuilder.append(if (urlBuilder.indexOf("?") >= 0) '&' else '?')
            }
        }
        // Every entry ends with '&', and an empty value drops the "=" part. For example, aid=""
        // and hciVersion="1" give "aid&hciVersion=1&".
        val it2 = paramsMap.entries.iterator()
        while (it2.hasNext()) {
            val entry = it2.next()
            urlBuilder.append(Uri.encode(entry.key))
            if (!TextUtils.isEmpty(entry.value)) {
                urlBuilder.append('=')
                urlBuilder.append(Uri.encode(entry.value))
            }
            urlBuilder.append('&')
        }

        val fullUrl = UrlResolver.resolveUrl(appContext, urlBuilder.toString())
        // A fresh client is built for each call and is closed in the finally block, even when the
        // request or the body read throws.
        val client = HttpClient(Android) {
            // Timeouts apply only when they are positive. For example, 5000 sets the socket and
            // connect timeouts to 5000 ms and the overall request timeout to 10000 ms.
            if (timeoutMillis > 0) {
                install(HttpTimeout) {
                    socketTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                    requestTimeoutMillis = timeoutMillis*2
                }
            }
            install(ContentNegotiation) {
                json(ScopeSerializer.json)
            }
        }
        val bytes = try {
            val response = client.request(fullUrl) {
                setBody(reqStr)
                header("Content-Type", "application/json;charset=UTF-8")
                method = HttpMethod.Post
            }

            response.body<ByteArray>()
        }
        finally {
            client.close()
        }

        serverResponse = parseResponse(fullUrl, bytes)

        // Only responses that parsed successfully are recorded.
        if (cacheMode == 2 || HciRecorder.mode == 2) {
            HciRecorder.recordResponse(appContext, hciRequest, serverResponse, logConfig, fullUrl)
        }

        return serverResponse
    }

    /**
     * Unlike executeRequest, this checks the instance cacheMode only when logConfig is set, and
     * the shared HciRecorder.mode only when logConfig is null.
     */
    fun canConnect() : Boolean {
        if ((logConfig != null && cacheMode == 3) || (logConfig == null && HciRecorder.mode == 3)) { //we have a file provided -> always work
            return true
        }
        else { //else check if the user is online
            return appContext.isDeviceOnline()
        }
    }

    /**
     * On success, the server data of the decoded response is stored before it is returned. If
     * decoding fails, the HTML title of the body becomes the error text. For example, "<title>Bad
     * Gateway</title>" becomes a RESULT_INVALID ConnectionException with "Bad Gateway". If no
     * title is found, the original exception is rethrown.
     */
    fun parseResponse(url: String, data: ByteArray): ServerResponse {
        try {
            return ScopeSerializer.json.decodeFromString(ServerResponse.serializer(), data.decodeToString()).also{
                ServerDataStore.store(appContext, it.serverData())
            }
        }
        catch (e: Exception) {
            val errorText = try {
                TITLE_PATTERN.matcher(ByteArrayTools.getUTF8String(data)).run {
                    if (find()) group(1) else null
                }
            }
            catch (e: Throwable) { null }
            throw if (null != errorText) ConnectionException(
                ConnectionError(ConnectionError.ErrorCode.RESULT_INVALID, errorText, UrlResolver.resolveUrl(appContext, url))
            ) else e
        }
    }

    fun setMode(mode: DumpMode.DumpKind, filename: String) {
        cacheMode = when (mode) {
            DumpMode.DumpKind.OFF -> 0
            DumpMode.DumpKind.STORE -> 2
            DumpMode.DumpKind.LOAD -> 3
        }

        // OFF clears logConfig, so canConnect falls back to the shared HciRecorder.mode.
        logConfig = if (mode == DumpMode.DumpKind.OFF) null else HciRecorder.FileNamer(filename, false, "")
    }

    companion object {
        /**
         * DOTALL lets the title span several lines, and the lazy group stops at the first closing
         * tag.
         */
        @JvmField
        val TITLE_PATTERN: Pattern = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.DOTALL or Pattern.MULTILINE or Pattern.CASE_INSENSITIVE)
    }
}
