/*
 * Assembles the authentication, client and configuration objects for HCI requests from MainConfig
 * keys, settings, app version data and resources, then passes them into the client and request
 * factory constructors. Each create method builds fresh objects per call, so later MainConfig or
 * settings changes apply to the next request. Option handlers are the one piece of shared state:
 * loadOptionHandlers parses a raw JSON resource into optionHandlers, and later calls return that
 * cached map. A missing HCI_AUTH_TYPE or HCI_CLIENT_ID makes every request factory here throw
 * IllegalArgumentException.
 */
package ellazo

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.request.options.model.RequestOptionMap
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.utils.getAppVersionName
import de.talnolor.utils.hciVersion
import de.talnolor.utils.versionCode
import de.talnolor.utils.versionLabel
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import de.talnolor.utils.UserAgentUtils
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

object HciClientConfig {

    /**
     * Cache filled by loadOptionHandlers; it stays null until a parse succeeds, and Java callers
     * see it as a static field they can read or replace.
     */
    @JvmField
    var optionHandlers: Map<String, HciOptionHandler<*>>? = null

    /**
     * Erstellt ein Authentifizierungs-Objekt mit den projekt-spezifischen Daten
     */
    @JvmStatic
    fun createAuthentication(): HciInterfaceAuthentication {
        val authentication = HciInterfaceAuthentication()
        // HCI_AUTH_TYPE is mandatory and throws when absent, whereas HCI_AUTH_AID is optional and
        // may be set to null.
        if (!MainConfig.instance.hasKey("HCI_AUTH_TYPE")) {
            throw IllegalArgumentException("missing configuration for: HCI_AUTH_TYPE")
        }

        authentication.setType(MainConfig.instance.getString("HCI_AUTH_TYPE", "AID"))
        authentication.setAid(MainConfig.instance.getString("HCI_AUTH_AID", null))
        return authentication
    }

    /**
     * Erstellt ein Applikations-Objekt mit den projekt-spezifischen Daten
     */
    @JvmStatic
    fun createClient(context: Context): HciInterfaceClient {
        val client = HciInterfaceClient()
        if (!MainConfig.instance.hasKey("HCI_CLIENT_ID")) {
            throw IllegalArgumentException("missing configuration for: HCI_CLIENT_ID")
        }

        client.setClientID(MainConfig.instance.getString("HCI_CLIENT_ID", null))
        if (MainConfig.instance.getString("HCI_CLIENT_NAME", null) != null) {
            client.setAppname(MainConfig.instance.getString("HCI_CLIENT_NAME", null))
        } else {
            // if there is no name specified, we use the app's version label
            client.setAppname(versionLabel)
        }

        // When hci_layout_override_enable is on, the stored override value wins over HCI_CLIENT_L,
        // even if that override is empty.
        val layoutValue =
            if (SettingsHelper.isPrefEnabled("hci_layout_override_enable"))
                SettingsHelper.getPref("hci_layout_override_value")
            else
                MainConfig.instance.getString("HCI_CLIENT_L", null)
        // An empty or null layout value leaves the client layout unset instead of raising an
        // error.
        if (!TextUtils.isEmpty(layoutValue)) {
            if (TextUtils.isEmpty(layoutValue)) {
                throw IllegalArgumentException("missing configuration for: HCI_CLIENT_L")
            }
            client.setClientLayout(layoutValue)
        }
        client.setUseragent(UserAgentUtils.getUserAgent(context))
        client.setVersionCode(versionCode)
        client.setVersionName(getAppVersionName(true))

        return client
    }

    /**
     * Erstellt ein Konfigurations-Objekt mit den projekt-spezifischen Daten
     */
    @JvmStatic
    fun createConfiguration(): HciInterfaceConfiguration {
        val configuration = HciInterfaceConfiguration()
        // Missing keys leave eco requests off and pass list and tariff requests on.
        configuration.setEcoRequestAvailable(
            MainConfig.instance.getBoolean("HCI_CONFIG_ECO_ENABLED", false)
        )
        configuration.setPasslistRequestAvailable(
            MainConfig.instance.getBoolean("HCI_CONFIG_PLST_ENABLED", true)
        )
        configuration.setTariffRequestAvailable(
            MainConfig.instance.getBoolean("HCI_CONFIG_TARIFF_ENABLED", true)
        )
        // The extension is null unless the HCI_EXT key exists.
        configuration.setExtension(
            if (MainConfig.instance.hasKey("HCI_EXT")) MainConfig.instance
                .getString("HCI_EXT", null) else null
        )
        return configuration
    }

    /**
     * Parses the hci option handlers from the raw resource file. The handlers
     * are kept in memory.
     * @param context a context to open the raw resource file
     * @return a map mapping option keys to their option handlers.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadOptionHandlers(context: Context): Map<String, HciOptionHandler<*>>? {
        // Parsing runs only while the cache is empty; a failed parse logs and leaves it null, so
        // the next call tries again and meanwhile returns null.
        if (optionHandlers == null) {
            val availableOptions: RequestOptionMap = MainConfig.instance.getRequestOptionMap()
            val t: Type = OptionHandlerMapToken().type
            val builder = GsonBuilderWrapper()
            // Sets TypeResolver.hciExt before the Gson instance is built, and only when HCI_EXT
            // exists; otherwise any earlier value is kept.
            if (MainConfig.instance.hasKey("HCI_EXT")) {
                TypeResolver.hciExt =
                    if (MainConfig.instance.hasKey("HCI_EXT")) MainConfig.instance
                        .getString("HCI_EXT", null) else null
            }
            // The top-level map type is decoded by HciOptionMapDeserializer with MainConfig's
            // request option map, while GisFilter and JourneyFilter go through
            // SerializerDeserializer wrappers around their kotlinx serializers.
            builder.registerTypeAdapter(HciOptionMapDeserializer(availableOptions), t)
            builder.registerTypeAdapter(
                SerializerDeserializer(GisFilter.serializer()),
                GisFilter::class.java
            )
            builder.registerTypeAdapter(
                SerializerDeserializer(JourneyFilter.serializer()),
                JourneyFilter::class.java
            )
            val gson = builder.create()
            try {
                // use closes the reader even when parsing throws; only IOException and
                // JsonParseException are caught, so any other exception reaches the caller.
                InputStreamReader(context.resources.openRawResource(R.raw.haf_hci_connection_options)).use { reader ->
                    optionHandlers = gson.fromJson(
                        reader,
                        TypeToken.get(t)
                    ) as Map<String, HciOptionHandler<*>>
                }
            } catch (e: IOException) {
                Log.e("RequestOptions", "could not parse hci option handler", e)
            } catch (e: JsonParseException) {
                Log.e("RequestOptions", "could not parse hci option handler", e)
            }
        }
        return optionHandlers
    }

    /**
     * Erstellt einen Request basierend auf den mitgelieferten projekt-spezifischen Informationen
     */
    @JvmStatic
    fun createBaseRequest(context: Context): HciGeoFeatureClient {
        val resources = context.resources
        // Arguments are evaluated left to right, so a missing HCI_AUTH_TYPE is reported before a
        // missing HCI_CLIENT_ID.
        return HciGeoFeatureClient(
            hciVersion,
            resources.getString(R.string.haf_config_language_key3), createAuthentication(),
            createConfiguration(), createClient(context)
        )
    }

    /**
     * Erstellt einen Request basierend auf den mitgelieferten projekt-spezifischen Informationen
     */
    @JvmStatic
    fun createAltRequest(context: Context): HciBasicClient {
        val resources = context.resources
        return HciBasicClient(
            hciVersion,
            resources.getString(R.string.haf_config_language_key3), createAuthentication(),
            createConfiguration(), createClient(context)
        )
    }

    /**
     * Erstellt einen Request basierend auf den mitgelieferten projekt-spezifischen Informationen
     */
    @JvmStatic
    fun createResourceRequest(context: Context): HciResourceClient {
        val resources = context.resources
        // The package owning the app name string is handed to HciResourceClient together with the
        // context.
        val packageName = resources.getResourcePackageName(R.string.haf_app_name)
        return HciResourceClient(
            hciVersion,
            resources.getString(R.string.haf_config_language_key3),
            createAuthentication(),
            createConfiguration(),
            createClient(context),
            context,
            packageName
        )
    }

    /**
     * Returns a new HciResourceClient typed as TalnolorRequestFactory, set up exactly as
     * createResourceRequest does.
     */
    @JvmStatic
    fun createLocationHandler(context: Context): TalnolorRequestFactory = createResourceRequest(context)

    /**
     * Erstellt einen Request basierend auf den mitgelieferten projekt-spezifischen Informationen
     */
    @JvmStatic
    fun createOptionRequest(context: Context): SubscriptionRequestFactory {
        val resources = context.resources
        // If option handlers could not be parsed, the factory is still built, with an empty
        // handler map.
        return SubscriptionRequestFactory(
            hciVersion,
            resources.getString(R.string.haf_config_language_key3),
            createAuthentication(),
            createConfiguration(),
            createClient(context),
            loadOptionHandlers(context) ?: emptyMap()
        )
    }
}
