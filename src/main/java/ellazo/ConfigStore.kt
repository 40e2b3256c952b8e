package ellazo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.MapConfigs
import de.talnolor.data.ProductFilter
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.data.request.connection.groups.RequestConfiguration
import de.talnolor.data.request.connection.groups.SelectionGroupConfiguration
import de.talnolor.utils.runCatchingCancellable
import de.talnolor.data.request.events.EventGroupConfiguration
import kotlinx.coroutines.flow.MutableStateFlow

object ConfigStore {

    var rssChannels: kotlin.collections.List<de.talnolor.data.rss.RssChannel>? = null

    val eventGroupConfigs: MutableLiveData<EventGroupConfiguration?> = MutableLiveData<EventGroupConfiguration?>()

    val networkMapConfig: MutableLiveData<NetworkMapConfig?> = MutableLiveData<NetworkMapConfig?>(null)

    var configsReady: Boolean = false

    val stateFlow: MutableStateFlow<Any?> = MutableStateFlow(null)

    val stringCache: java.util.HashMap<Any, Any> = HashMap<Any, Any>()

    val orderedCache: java.util.LinkedHashMap<Any, Any> = LinkedHashMap<Any, Any>()

    var connectionGroupConfigs: ConnectionGroupConfigurations? = null

    var productFilters: kotlin.collections.List<ProductFilter>? = null

    var mapConfigs: MapConfigs? = null

    /** Asks the server for its ServerInfo with the given parts; an empty or failed answer throws. */
    private suspend fun loadServerInfo(context: Context, params: ServiceRequestServerInfo): HciServerInfoResult {
        val hciRequest = HciClientConfig.createAltRequest(context).createRequest(params, HciServiceMethod.SERVER_INFO)
        val response = HciCommunicator(context).executeRequest(hciRequest)
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.checkNoServiceErrors(response)
        return response.results[0].res as? HciServerInfoResult ?: throw ServiceException(-2, "Invalid result")
    }

    /**
     * Asks the server for its regions (ServerInfo) and keeps their names in
     * ClientInfoChecker.instance.regionNames; a [ConfigRequest.cached] request keeps regions already loaded.
     */
    suspend fun loadRegions(context: Context, request: ConfigRequest) {
        val checker = ClientInfoChecker.instance
        if (request.cached && checker.regionNames.isNotEmpty()) {
            return
        }
        val result = loadServerInfo(context, ServiceRequestServerInfo(regions = true))
        checker.regionNames = result.reg.associate { it.extId to it.name }
    }

    /**
     * Asks the server for its news feed (ServerInfo) and keeps its channels, in the feed's order, as
     * the RSS channel list ([rssChannels], rss_channels.json); an answer without a news feed keeps the
     * stored list. A [ConfigRequest.cached] request keeps channels already loaded.
     */
    suspend fun loadNewsFeed(context: Context, request: ConfigRequest) {
        if (request.cached && rssChannels != null) {
            return
        }
        val result = loadServerInfo(context, ServiceRequestServerInfo(newsFeed = true))
        val feed = result.newsFeed ?: return
        val urls = result.common?.urls.orEmpty()
        // Positions start at 1 and follow the server order (as TalnolorConfigLoader.saveConfigs).
        val channels = feed.channels.mapIndexedTo(kotlin.collections.ArrayList()) { index, channel ->
            de.talnolor.data.rss.RssChannel(
                id = channel.id.orEmpty(),
                name = channel.name.orEmpty(),
                url = channel.urlIndex?.let { urls[it].url } ?: "",
                subscribable = channel.subscribable,
                automaticDisplay = channel.enabledByDefault,
                listPosition = index + 1,
                icon = ChannelIcon(null, channel.iconIndex?.let { urls[it].url } ?: "", null)
            )
        }
        saveRssChannels(context, channels)
    }

    /**
     * Asks the server (ServerInfo) for the parts of its configuration that [request] names and keeps
     * them: with [ConfigRequest.connectionGroups] the connection groups in [connectionGroupConfigs],
     * with [ConfigRequest.eventGroups] the event groups in [eventGroupConfigs] and event_groups.json
     * (an answer without groups keeps those held). A [ConfigRequest.cached] request keeps parts
     * already loaded. A failed request gives a failure.
     */
    suspend fun load(context: Context, request: ConfigRequest): Result<kotlin.Unit> = runCatchingCancellable {
        val groups = request.connectionGroups && !(request.cached && connectionGroupConfigs != null)
        val events = request.eventGroups && !(request.cached && eventGroupConfigs.value != null)
        if (!groups && !events) {
            return@runCatchingCancellable
        }
        val result = loadServerInfo(context, ServiceRequestServerInfo(conGroups = groups, eventGroups = events))
        val icons = result.common?.icons.orEmpty()
        val settings = result.conGrpSettings
        if (groups && settings != null && settings.conGrpL.isNotEmpty()) {
            connectionGroupConfigs = toConnectionGroupConfigurations(settings, icons)
        }
        if (events && result.eventGroup.isNotEmpty()) {
            val configuration = EventGroupConfiguration()
            configuration.setGroups(result.eventGroup.map { group ->
                de.talnolor.data.request.events.EventGroup().apply {
                    id = group.id
                    name = group.name
                    setIcon(group.iconIndex?.let { icons.getOrNull(it)?.resource })
                }
            })
            eventGroupConfigs.postValue(configuration)
            synchronized("event_groups.json") {
                writeObjectToFile(context, configuration, "event_groups.json")
            }
        }
    }

    /**
     * Returns the server's connection group settings as the app's configuration; a request shared by groups is kept
     * once.
     */
    private fun toConnectionGroupConfigurations(settings: ConnectionScoreGroupSettings, icons: kotlin.collections.List<HciIcon>): ConnectionGroupConfigurations {
        val requests = LinkedHashMap<String, RequestConfiguration>()
        fun toGroup(group: ConnectionScoreGroup): ConnectionGroupConfiguration = ConnectionGroupConfiguration().apply {
            id = group.grpId
            name = group.name
            icon = group.icoX?.let { icons.getOrNull(it)?.resource }
            group.bitmask?.let { selectionMask = it }
            requestIds = group.requests.map { request ->
                requests.getOrPut(request.id) { RequestConfiguration().apply { id = request.id; isAutosend = request.autosend } }
                request.id
            }
            val sortTypes = group.conScoringL.mapNotNull { scoring -> scoring.type?.let(::sortTypeOf)?.let { ConnectionSortMode(it, scoring.name, scoring.icoX?.let { i -> icons.getOrNull(i)?.resource }) } }
            sortTypeOf(group.initScoringType)?.let { initialSortMode = ConnectionSortMode(it) }
            availableSortModes = sortTypes
            children = group.subL.map(::toGroup)
        }
        return ConnectionGroupConfigurations().apply {
            groups = settings.conGrpL.map(::toGroup)
            this.requests = ArrayList(requests.values)
            selections = settings.selectL.map { selection ->
                SelectionGroupConfiguration().apply {
                    selection.bitIdx?.let { bitIndex = it }
                    name = selection.name
                    icon = selection.icoX?.let { icons.getOrNull(it)?.resource }
                }
            }
        }
    }

    /** A scoring type's server text ("TI", "DT", ...) as a sort type; an unknown text gives null. */
    private fun sortTypeOf(type: String): de.talnolor.data.TalnolorDataTypes.ConnectionSortType? =
        ScoringType.values().firstOrNull { it.name == type }?.let(::toSortType)

    fun saveNetworkMapConfig(context: Context, config: NetworkMapConfig?) {
        val str = "networkmap_config.json"
        // The lock is the interned file-name literal, so every save of this file shares one
        // monitor and writes never interleave.
        synchronized(str) {
            // postValue delivers asynchronously, so observers may see the new config before or
            // after the file is written.
            this.networkMapConfig.postValue(config)
            synchronized(str) {
                // Re-entering the same monitor is allowed on the JVM, so this inner block adds no
                // extra exclusion.
                writeObjectToFile(context, config, str)
            }
        }
    }

    fun saveRssChannels(context: Context, channels: kotlin.collections.ArrayList<de.talnolor.data.rss.RssChannel>) {
        // The in-memory list is updated before and outside the lock, so readers can see channels
        // not yet on disk.
        this.rssChannels = channels
        // The literal matches the file name, so concurrent saves of the channel list are
        // serialized.
        synchronized("rss_channels.json") {
            writeObjectToFile(context, RssChannelList(channels), "rss_channels.json")
        }
    }

    // Wrapper written to rss_channels.json
    data class RssChannelList(val channels: kotlin.collections.List<de.talnolor.data.rss.RssChannel>)
}
