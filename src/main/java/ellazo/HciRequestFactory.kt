package ellazo

import android.os.Build
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import kotlin.Unit

/**
 * All constructor inputs except the endpoint are required. A null value fails fast with
 * IllegalArgumentException at construction.
 */
abstract class HciRequestFactory(endpointUrl: String, locale: String?, authentication: HciInterfaceAuthentication?, configuration: HciInterfaceConfiguration?, client: HciInterfaceClient?) {
    val endpoint: HciEndpoint = HciEndpoint.fromValue(endpointUrl)
    val language: String
    val configuration: HciInterfaceConfiguration
    val authType: HciAuthType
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
        if (locale == null) throw IllegalArgumentException("missing language")
        language = locale
        if (configuration == null) throw IllegalArgumentException("missing configuration")
        this.configuration = configuration
        if (authentication == null) throw IllegalArgumentException("missing authentication")
        // A null aid or hash is allowed here; buildRequest checks only the one that the chosen
        // authType needs.
        authType = HciAuthType.fromValue(authentication.type)
        aid = authentication.aid
        hash = authentication.hash
        if (client == null) throw IllegalArgumentException("missing client")
        this.client = client
    }

    fun buildRequest(): HciRequest {
        val authenticationRecord = AuthenticationRecord(authType, aid, hash)
        when (authenticationRecord.authType) {
            // AID auth needs an aid and HASH auth needs a hash. Any other type passes with
            // whatever values are set.
            HciAuthType.AID -> if (aid == null) throw IllegalArgumentException("wrong configuration for authentication")
            HciAuthType.HASH -> if (hash == null) throw IllegalArgumentException("wrong configuration for authentication")
            else -> Unit
        }
        val clientConfig = HciClientConfig(HciOsType.AND)
        val client = client
        clientConfig.clientId = HciClientIdCodec.fromValue(client.clientID)
        clientConfig.appName = client.appname
        clientConfig.userAgent = client.useragent
        clientConfig.osVersion = "Android ${Build.VERSION.RELEASE}"
        clientConfig.clientLayout = client.clientLayout
        clientConfig.versionCode = client.versionCode
        // Screen size is reported as width by height, for example "1080x1920", and only when
        // bounds are known.
        if (client.bounds != null) {
            clientConfig.screenSize = "${client.bounds.width()}x${client.bounds.height()}"
        }
        // Starts with no tasks; callers attach them through buildRequestWithTasks.
        val hciRequest = HciRequest(authenticationRecord, clientConfig, language, endpoint, emptyList())
        val configuration = configuration
        if (configuration.extension != null) {
            hciRequest.extension = HciExtensionParser.parse(configuration.extension)
        }
        return hciRequest
    }

    fun buildSingleRequest(hciMethod: HciRequest2, hciServiceMethod: HciServiceMethod): HciRequest {
        // Wraps one method as a single task that uses the default GPA search options.
        return buildRequestWithTasks(listOf(SearchRequestWrapper(hciMethod, hciServiceMethod, createDefaultOptions())))
    }

    fun buildRequestWithTasks(tasks: List<SearchRequestWrapper>): HciRequest {
        val request = buildRequest()
        request.tasks = tasks
        return request
    }
}
