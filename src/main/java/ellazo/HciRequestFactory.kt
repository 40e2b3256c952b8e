/*
 * Holds fixed settings for building HCI requests and assembles request envelopes from them. The
 * init block checks that language, configuration, authentication and client were given, then
 * copies the needed pieces into fields. The endpoint version is parsed from endpointUrl.
 * buildRequest creates the authentication record, the client description and an envelope with an
 * empty service request list. The task-based builders then replace that list with the caller's
 * frames, and the single-request path wraps its request in a frame whose default options use
 * provider GPA.
 */
package ellazo

import android.os.Build
import de.talnolor.hci.model.HCIClientType
import de.talnolor.hci.model.HCIExtension
import de.talnolor.hci.model.HCIVersion
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import kotlin.Unit

abstract class HciRequestFactory(endpointUrl: String, locale: String?, authentication: HciInterfaceAuthentication?, configuration: HciInterfaceConfiguration?, client: HciInterfaceClient?) {
    /**
     * Parsed before init runs, because property initializers and init blocks execute in
     * declaration order.
     */
    val endpoint: HCIVersion = HCIVersion.fromValue(endpointUrl)
    val language: String
    val configuration: HciInterfaceConfiguration
    val authType: AuthType
    val aid: String?
    val hash: String?
    val client: HciInterfaceClient

    companion object {
        fun createDefaultOptions(): SearchOptions {
            val options = SearchOptions()
            options.provider = ProviderType.GPA
            return options
        }
    }

    init {
        // Each missing argument fails with IllegalArgumentException naming what is missing; the
        // checks run in this order, so a missing language is reported before a missing
        // configuration.
        if (locale == null) throw IllegalArgumentException("missing language")
        language = locale
        if (configuration == null) throw IllegalArgumentException("missing configuration")
        this.configuration = configuration
        if (authentication == null) throw IllegalArgumentException("missing authentication")
        authType = AuthType.fromValue(authentication.type)
        aid = authentication.aid
        hash = authentication.hash
        if (client == null) throw IllegalArgumentException("missing client")
        this.client = client
    }

    fun buildRequest(): HciRequest {
        val authenticationRecord = HciAuth(authType, aid, hash)
        when (authenticationRecord.type) {
            // Only the credential that the chosen type needs is checked; other auth types pass
            // with aid and hash as given.
            AuthType.AID -> if (aid == null) throw IllegalArgumentException("wrong configuration for authentication")
            AuthType.HASH -> if (hash == null) throw IllegalArgumentException("wrong configuration for authentication")
            else -> Unit
        }
        val clientConfig = HciClient(HCIClientType.AND)
        val client = client
        clientConfig.clientId = client.clientID
        clientConfig.appName = client.appname
        clientConfig.userAgent = client.useragent
        clientConfig.osVersion = "Android ${Build.VERSION.RELEASE}"
        clientConfig.clientLayout = client.clientLayout
        clientConfig.versionCode = client.versionCode
        // Screen size is set only when bounds exist, formatted as width x height without spaces,
        // for example 1080x1920.
        if (client.bounds != null) {
            clientConfig.screenSize = "${client.bounds.width()}x${client.bounds.height()}"
        }
        val hciRequest = HciRequest(authenticationRecord, clientConfig, language, endpoint, emptyList())
        val configuration = configuration
        // The extension is optional; when present it is converted with HCIExtension.fromValue.
        if (configuration.extension != null) {
            hciRequest.extension = HCIExtension.fromValue(configuration.extension)
        }
        return hciRequest
    }

    fun buildSingleRequest(hciMethod: HciServiceRequest, hciServiceMethod: HciServiceMethod): HciRequest {
        // Wraps one request in a single frame with fresh options from createDefaultOptions.
        return buildRequestWithTasks(listOf(HCIServiceRequestFrame(hciMethod, hciServiceMethod, createDefaultOptions())))
    }

    /** Builds a request from one service request, or from several frames. */
    fun createRequest(hciMethod: HciServiceRequest, hciServiceMethod: HciServiceMethod): HciRequest = buildSingleRequest(hciMethod, hciServiceMethod)

    fun createRequest(tasks: List<HCIServiceRequestFrame>): HciRequest = buildRequestWithTasks(tasks)

    fun buildRequestWithTasks(tasks: List<HCIServiceRequestFrame>): HciRequest {
        val request = buildRequest()
        // Replaces the empty list that buildRequest put in place.
        request.serviceRequests = tasks
        return request
    }
}
