/*
 * Groups three separate jobs in one singleton: a layout step that fixes a widget's edges to its
 * container, a location callback that fetches the last known position, and saveConfigs, which
 * turns a server-info response into app configuration. saveConfigs reads the single result and
 * throws ConnectionException when an error is reported. It then fills ConfigStore section by
 * section, each section gated by its own RequestParams flag. Some sections are also written to
 * private JSON files, while others go through store methods or observable values.
 * buildConnectionGroups recurses over the group tree and fills a shared id-to-request map, so each
 * request appears once.
 */
package ellazo

import android.content.Context
import de.talnolor.data.MapConfig
import de.talnolor.data.MapConfigs
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.data.request.connection.groups.RequestConfiguration
import de.talnolor.data.request.connection.groups.SelectionGroupConfiguration
import de.talnolor.data.request.events.EventGroup
import de.talnolor.data.request.events.EventGroupConfiguration
import de.talnolor.data.rss.RssChannel
import de.talnolor.utils.nullToEmpty
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.LinkedList

/**
 * Implementing ResultCallback lets the singleton itself be passed as the callback whose onResult
 * looks up a location.
 */
object TalnolorConfigLoader : ResultCallback<ClientApi.Client, Any> {

    @JvmField
    val flags = BooleanArray(3)

    // Pins the anchors of a match-parent widget directly to the edges of its container
    @JvmStatic
    fun resolveDimensions(container: LayoutContainer, pass: LayoutPass, widget: LayoutWidget) {
        // Both resolutions are reset to -1 and set to 2 only for an axis this method pins, so an
        // untouched axis keeps -1.
        widget.horizontalResolution = -1
        widget.verticalResolution = -1

        // An axis is pinned only when the container's behaviour on it is not 2 and the widget's is
        // 4. Index 0 is the horizontal axis, paired with width; index 1 is vertical, paired with
        // height.
        val i = container.dimensionBehaviors[0]
        val behaviors = widget.dimensionBehaviors
        if (i != 2 && behaviors[0] == 4) {
            val start = widget.leftAnchor
            val margin = start.margin
            val containerWidth = container.getWidth()
            val end = widget.rightAnchor
            // Example: container width 400, left margin 16 and right margin 24 give a left edge at
            // 16, a right edge at 376 and a width of 360.
            val endPosition = containerWidth - end.margin
            // Each anchor gets a fresh solver variable fixed by an equality, so the solver treats
            // both edges as constants instead of solving for them.
            start.solverVariable = pass.createVariable(start)
            end.solverVariable = pass.createVariable(end)
            pass.addEquality(start.solverVariable, margin)
            pass.addEquality(end.solverVariable, endPosition)
            widget.horizontalResolution = 2
            widget.x = margin
            widget.width = endPosition - margin
            val minWidth = widget.minWidth
            // The minimum wins over the container. With a min width of 400 in the example above,
            // the width becomes 400 although the right edge equality stays at 376.
            if (widget.width < minWidth)
                widget.width = minWidth
        }
        if (container.dimensionBehaviors[1] != 2 && behaviors[1] == 4) {
            val start = widget.topAnchor
            val margin = start.margin
            val containerHeight = container.getHeight()
            val end = widget.bottomAnchor
            val endPosition = containerHeight - end.margin
            start.solverVariable = pass.createVariable(start)
            end.solverVariable = pass.createVariable(end)
            pass.addEquality(start.solverVariable, margin)
            pass.addEquality(end.solverVariable, endPosition)
            // The baseline is fixed too, at margin plus baseline distance, when the widget has a
            // positive baseline distance or its visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                val baseline = widget.baselineAnchor
                baseline.solverVariable = pass.createVariable(baseline)
                pass.addEquality(baseline.solverVariable, widget.baselineDistance + margin)
            }
            widget.verticalResolution = 2
            widget.y = margin
            widget.height = endPosition - margin
            val minHeight = widget.minHeight
            if (widget.height < minHeight)
                widget.height = minHeight
        }
    }

    @JvmStatic
    fun hasFlag(value: Int, flag: Int): Boolean {
        // True only when every bit of flag is set in value. For example, 0b0110 with flag 0b0100
        // gives true, while with flag 0b0011 it gives false; a flag of 0 always gives true.
        return (value and flag) == flag
    }

    /**
     * Receives a connected location client and a task result source; the location reaches the
     * result source either through a callback or directly.
     */
    override fun onResult(e1: ClientApi.Client, o: Any) {
        val client = e1 as LocationClient
        val resultSource = o as TaskResultSource

        val request = LastLocationQuery(Long.MAX_VALUE, 0, false, null, null);

        // Uses the callback-based last-location request when the client supports it. Otherwise it
        // reads the last location at once and sets it on the result source.
        if (client.hasFeature(LocationFeatures.LAST_LOCATION_REQUEST))
            (client.getService() as LocationService).requestLastLocation(request, LastLocationCallback(resultSource))
        else
            resultSource.setResult((client.getService() as LocationService).getLastLocation())
    }

    @JvmStatic
    fun saveConfigs(response: ServerResponse?, application: Context, params: RequestParams) {

        // A null response, or one with any count of results other than one, is ignored without
        // effect; so is a single result that is not an HciServerInfoResult.
        if (response != null && response.results.size == 1) {
            val result = response.results.get(0).result
            if (result !is HciServerInfoResult)
                return
            // The error check comes after the type check, so an error attached to a result of
            // another type never throws.
            val error = ConfigUtils.findError(response, response.results.get(0).errorCode)
            if (error != null)
                throw ConnectionException(error)

            val info: HciServerInfoResult = result

            // Config entries are put into the existing store map without clearing it first, so
            // keys absent from this response keep their old values. Entries with a null key or
            // value are skipped.
            for (entry in info.configEntries) {
                if (entry.key != null && entry.value != null)
                    ConfigStore.configValues.put(entry.key, entry.value)
            }

            if (params.loadIndexedValues) {
                // Unlike config entries, indexed values are cleared first, so this response
                // replaces them wholly.
                ConfigStore.indexedValues.clear()
                for (entry in info.indexedEntries) {
                    if (entry.index != null && entry.value != null)
                        ConfigStore.indexedValues.put(entry.index, entry.value)
                }
            }

            if (params.loadConnectionGroups) {
                val groupConfig = info.connectionGroupConfig
                // A missing or empty group list leaves the store's previous connectionGroups in
                // place.
                if (groupConfig != null && groupConfig.groups.isNotEmpty()) {
                    val store = ConfigStore
                    val icons = info.common?.icons

                    val configurations = ConnectionGroupConfigurations()
                    // Collects each distinct request id once across the whole group tree. Its
                    // values become the configuration's request list, in HashMap iteration order
                    // rather than group order.
                    val requestsConfigurationMap = HashMap<String, RequestConfiguration>()
                    configurations.setGroups(buildConnectionGroups(info, groupConfig.groups, icons, requestsConfigurationMap))
                    configurations.setRequests(ArrayList(requestsConfigurationMap.values))

                    // Selections keep the server's order. bitIndex is set only when present, and
                    // an icon that does not resolve leaves the icon unset.
                    val selections = ArrayList<SelectionGroupConfiguration>(groupConfig.selections.size)
                    for (selection in groupConfig.selections) {
                        val selectionGroupConfiguration = SelectionGroupConfiguration()
                        if (selection.bitIndex != null)
                            selectionGroupConfiguration.setBitIndex(selection.bitIndex)
                        selectionGroupConfiguration.setName(selection.name)
                        val icon = ConfigUtils.getIcon(icons, selection.iconIndex)
                        if (icon != null) {
                            selectionGroupConfiguration.setIcon(icon.res)
                        }
                        selections.add(selectionGroupConfiguration)
                    }
                    configurations.setSelections(selections)
                    store.connectionGroups = configurations
                }
            }

            if (params.loadEventGroups) {
                val groups = info.eventGroups
                // A missing or empty event-group list changes nothing. Otherwise the built
                // configuration is published with postValue and then written to event_groups.json.
                if (groups != null && groups.isNotEmpty()) {
                    val store = ConfigStore

                    val eventGroupConfiguration = EventGroupConfiguration()
                    val eventGroups = ArrayList<EventGroup>(groups.size)
                    for (group in groups) {
                        val eventGroup = EventGroup()
                        eventGroup.setId(group.id)
                        eventGroup.setName(group.name)
                        val common = info.common
                        if (common != null) {
                            // An icon is taken only when both common and the group's iconIndex
                            // exist; otherwise the event group has no icon.
                            if (group.iconIndex != null)
                                eventGroup.setIcon(common.icons[group.iconIndex].res)
                        }
                        eventGroups.add(eventGroup)
                    }
                    eventGroupConfiguration.setGroups(eventGroups)

                    store.eventGroups.postValue(eventGroupConfiguration)
                    synchronized("event_groups.json") {
                        JsonStorage.write(application, eventGroupConfiguration, "event_groups.json")
                    }
                }
            }

            if (params.loadMapConfigs) {
                val store = ConfigStore
                val configs = info.mapConfigs
                val common = info.common

                // A map config is kept only if it has keys, and layers or overlays the converter
                // maps to null are dropped. With no common block, no configs, or no config that
                // has keys, mapConfigs becomes null.
                val mapConfigs = if (common != null && configs.isNotEmpty()) {
                    val list = LinkedList<MapConfig>()

                    for (config in configs) {
                        val layers = config.layers.mapNotNullTo(ArrayList()) { MapLayerConverter.toMapLayer(it, common) }
                        val overlays = config.overlays.mapNotNullTo(ArrayList()) { MapLayerConverter.toMapLayer(it, common) }
                        if (config.keys.isNotEmpty()) {
                            val properties = config.properties.associate { it.key to it.value }
                            list.add(MapConfig(layers, overlays, config.keys, properties))
                        }
                    }

                    if (list.isNotEmpty()) MapConfigs(list) else null
                } else null

                synchronized("map_config.json") {
                    // The store is assigned even when the value is null, which clears earlier map
                    // configs, but the file is written only for a non-null value.
                    store.mapConfigs = mapConfigs
                    if (mapConfigs != null) {
                        synchronized("map_config.json") {
                            JsonStorage.write(application, mapConfigs, "map_config.json")
                        }
                    }
                }
            }

            // common is read once here and reused by the remaining sections, which each handle its
            // absence in their own way.
            val common = info.common

            if (params.loadContentStyles) {
                val contentStyles = ConfigStore.contentStyles

                // Each template becomes a ContentStyleGroup. Each of its entries maps one to one
                // onto app values for size, icon source and display mode, plus an optional icon.
                val list = info.contentStyleTemplates.map {
                    ContentStyleGroup(
                        it.name,
                        it.entries.map { profileItem ->
                            ContentStyle(
                                profileItem.type,
                                when (profileItem.size) {
                                    HciContentIconSize.H -> ContentIconSize.HIDDEN
                                    HciContentIconSize.D -> ContentIconSize.DOT
                                    HciContentIconSize.S -> ContentIconSize.SMALL
                                    HciContentIconSize.N -> ContentIconSize.NORMAL
                                    HciContentIconSize.L -> ContentIconSize.LARGE
                                },
                                when (profileItem.iconSource) {
                                    HciContentIconSource.NONE -> ContentIconSource.NONE
                                    HciContentIconSource.PROD -> ContentIconSource.PROD
                                },
                                when (profileItem.display) {
                                    HciContentDisplayMode.ALL -> ContentDisplayMode.ALL
                                    HciContentDisplayMode.KEY -> ContentDisplayMode.KEY
                                    HciContentDisplayMode.OFF -> ContentDisplayMode.OFF
                                },
                                run {
                                    // A missing common block or an icon index that does not
                                    // resolve gives a null styled icon.
                                    val image = ConfigUtils.getIcon(common?.icons, profileItem.iconIndex)
                                    image?.let { IconFactory.createStyledIcon(it, null) }
                                }
                            )
                        }
                    )
                }

                // Replaces the content styles with the full list built above, even when that list
                // is empty.
                contentStyles.setValue(ContentStyles(list))
            }

            if (params.loadNetworkMaps) {
                val store = ConfigStore
                val mapGroups = info.networkMapGroups


                // When common has no network maps, both lists stay empty but are still saved.
                val mobilityProfiles = ArrayList<NetworkMapGroup>()
                val services = ArrayList<NetworkMapEntry>()
                val networkMaps = common?.networkMaps
                if (networkMaps != null) {
                    mapGroups.forEach { mapGroup ->
                        mobilityProfiles.add(NetworkMapGroup(mapGroup.id, mapGroup.name))
                        // Each index points into common.networkMaps, and the resulting entry
                        // carries its group's id; an empty tag list is stored as null.
                        mapGroup.mapIndices.forEach { idx ->
                            with(networkMaps[idx.toInt()] as HCINetworkMap) {
                                services.add(
                                    NetworkMapEntry(
                                        TextFormatter.format(title?.text?.value),
                                        mapGroup.id,
                                        if (tags.isNotEmpty()) tags else null,
                                        TextFormatter.format(description?.text?.value),
                                        TextFormatter.format(summary?.text?.value),
                                        TextFormatter.format(subtitle?.text?.value),
                                        url,
                                        previewUrl,
                                        id,
                                        file,
                                        version,
                                        previewUrl,
                                    )
                                )
                            }
                        }
                    }
                }
                // Profiles and entries are saved together as one NetworkMapConfig.
                store.saveNetworkMaps(application, NetworkMapConfig(mobilityProfiles, services))
            }

            // Only filters whose position in common.productFilters appears in info.filterIndices
            // are kept. For example, indices [0, 2] keep the first and third filters in their
            // original order.
            if (common != null && params.loadProductFilters) {
                val indices = info.filterIndices
                val productFilters = common.productFilters
                    .filterIndexed { i, _ -> indices.contains(i) }
                    .map { productFilterItem ->
                        ProductFilter(
                            productFilterItem.name,
                            productFilterItem.options.mapNotNull { option ->
                                val id = option.id ?: return@mapNotNull null
                                // Options without an id are dropped. A missing product gives an
                                // empty name and a null icon, class and category.
                                val product = option.product
                                val name = product?.name.orEmpty()
                                val icon = if (product != null && product.iconIndex != null)
                                    // The icon comes from common.icons at the product's index and
                                    // is then styled against common.
                                    product.iconIndex?.let { common.icons[it.toInt()] }?.let { ConfigUtils.toStyledIcon(it, common) }
                                else null
                                val selected = option.defaultSelected
                                val productClass = product?.productClass
                                val productCategory = product?.productCategory
                                ProductFilterOption(id, name, icon, selected, productClass, productCategory)
                            }
                        )
                    }

                synchronized("product_filter_config.json") {
                    val type = ProductFilterListType().type
                    try {
                        // Writes the list as JSON to a private app file. An IOException or
                        // JsonWriteException ends the write and is not rethrown, so saveConfigs
                        // carries on.
                        OutputStreamWriter(application.applicationContext.openFileOutput("product_filter_config.json", Context.MODE_PRIVATE)).use { writer ->
                            JsonConverter().toJson(productFilters, type, writer)
                        }
                    } catch (e: IOException) {
                    } catch (e: JsonWriteException) {
                    }
                }
            }

            val rssConfig = info.rssConfig
            // Channels are built only when the response has an RSS config and the flag is set.
            // URLs and icons come from common.images, and a missing index gives an empty string.
            if (rssConfig != null && params.loadRssChannels) {
                val rssChannels = ArrayList<RssChannel>()

                val channels = rssConfig.channels
                var position = 0
                for (channel in channels) {
                    // position is incremented before the channel is added, so positions start at
                    // 1; the third channel gets 3.
                    position++
                    rssChannels.add(RssChannel(nullToEmpty(channel.id),
                        nullToEmpty(channel.name),
                        channel.urlIndex?.let { common!!.images[it].url } ?: "",
                        null,
                        channel.subscribable,
                        channel.enabledByDefault,
                        null,
                        0L,
                        position,
                        ChannelIcon(
                            null,
                            channel.iconIndex?.let { common!!.images[it].url } ?: "",
                            null))
                    )
                }


                val store = ConfigStore
                // An empty channel list is still handed to saveRssChannels.
                store.saveRssChannels(application, rssChannels)
            }
        }
    }

    /**
     * resolves connection group refs and creates a structured config tree
     * @param map requests werden direkt als shared object rekonstruiert
     */
    @JvmStatic
    fun buildConnectionGroups(
        info: HciServerInfoResult,
        groups: List<ConnectionGroup>,
        icons: List<HciIcon>?,
        map: HashMap<String, RequestConfiguration>,
    ): ArrayList<ConnectionGroupConfiguration> {
        // Builds groups depth-first: each group, including its children from the recursive call,
        // is complete before the next sibling starts.
        val configurations = ArrayList<ConnectionGroupConfiguration>(groups.size)
        for (group in groups) {
            val connectionGroupConfiguration = ConnectionGroupConfiguration()
            connectionGroupConfiguration.setId(group.id)
            connectionGroupConfiguration.setName(group.name)
            val icon = ConfigUtils.getIcon(icons, group.iconIndex)
            if (icon != null) {
                connectionGroupConfiguration.setIcon(icon.res)
            }
            connectionGroupConfiguration.setScrollable(group.scrollable)
            if (group.selectionMask != null)
                connectionGroupConfiguration.setSelectionMask(group.selectionMask)
            val requests = ArrayList<String>(group.requests.size)
            for (request in group.requests) {
                // The first occurrence of a request id wins. Later groups that list the same id
                // reuse that entry, so its autosend flag comes from the first group met in
                // depth-first order.
                if (!map.containsKey(request.id)) {
                    map[request.id] = RequestConfiguration().apply {
                        setId(request.id)
                        setAutosend(request.autosend)
                    }
                }
                // The group keeps its own ordered list of ids, repeats included, while the shared
                // map holds each request once.
                requests.add(request.id)
            }
            connectionGroupConfiguration.setRequestIds(requests)
            // The initial sort mode carries only a sort type, with no name or icon.
            connectionGroupConfiguration.setInitialSortMode(ConnectionSortMode(ConfigUtils.toSortType(group.initialSortType)))

            val modes = ArrayList<ConnectionSortMode>()
            for (sortMode in group.sortModes) {
                modes.add(ConnectionSortMode(
                    ConfigUtils.toSortType(sortMode.sortType),
                    sortMode.name,
                    if (sortMode.iconIndex != null && info.common != null && sortMode.iconIndex >= 0 && sortMode.iconIndex < info.common.icons.size) info.common.icons[sortMode.iconIndex].res else null))
            }
            connectionGroupConfiguration.setAvailableSortModes(modes)

            // Recursion ends at groups whose children list is empty. The same map is passed down,
            // so request ids are shared across all levels.
            connectionGroupConfiguration.setChildren(buildConnectionGroups(info, group.children, icons, map))
            configurations.add(connectionGroupConfiguration)
        }
        return configurations
    }
}
