/*
 * Builds the map configuration for one key from raw JSON resources and serves it through the
 * MapConfiguration getters. Construction first clears the shared common-element tables held by the
 * serializers. It refills them from the common raw resources and then decodes the config files,
 * where the first file that holds a map named key wins. When both tag configs and a mapping are
 * given, each matching tag overrides or drops modes, quick-selection layers and the network layer.
 * Modes invalid for the current map style are then removed, and server product filters may replace
 * mobility and live map products.
 */
package ellazo

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import de.talnolor.app.MainConfig
import de.talnolor.data.MapConfigs
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapHciMapping
import de.talnolor.maps.pojo.BoundingBox
import de.talnolor.maps.pojo.BaseHaitiLayerSerializer
import de.talnolor.maps.pojo.BoundingBoxSerializer
import de.talnolor.maps.pojo.GeoFeatureSerializer
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.maps.pojo.LocationGroup
import de.talnolor.maps.pojo.LocationGroupSerializer
import de.talnolor.maps.pojo.LocationLayer
import de.talnolor.maps.pojo.LocationLayerSerializer
import de.talnolor.maps.pojo.Map
import de.talnolor.maps.pojo.MapCommons
import de.talnolor.maps.pojo.MapConfigurations
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.pojo.MapModeSerializer
import de.talnolor.maps.pojo.MobilityMap
import de.talnolor.maps.pojo.NetworkHaitiLayer
import de.talnolor.maps.pojo.QuickSelectionItem
import de.talnolor.maps.pojo.Reachability
import de.talnolor.maps.pojo.WalkCircleConf
import de.talnolor.maps.pojo.toBoundingBox
import de.talnolor.utils.flavors
import de.talnolor.utils.ByteArrayTools
import java.io.IOException
import java.util.Scanner

/**
 * Map configuration which resolves identifiable elements in the [mapSettings] using extracted parts ([commonModes]) of the
 * configuration JSON.
 *
 * @see MapConfigs
 * @see MapHciMapping
 * @see MapLayerMapper
 *
 * @param context The context used to access default map configurations
 * @param key The key of the map configuration to find in the json files
 * @param configFileIds JSON files to search for the [key]
 * @param tageriebeConfiguration Map configs used to resolve the map layers. May be `null` to exclude the dynamic
 * resolution.
 * @param mapping Current mapping if [tageriebeConfiguration] is used and available.
 */
class ResolvedMapConfiguration(
    context: Context,
    /**
     * The [MapConfiguration.getKey] the configuration is based on
     */
    private val key: String,
    configFileIds: List<Int>,
    tageriebeConfiguration: MapConfigs?,
    mapping: MapHciMapping?
) : MapConfiguration {
    /**
     * Overwritten in init with the hash of the parsed settings, before any getter can run.
     */
    private var persistenceVersionCode = "UNKNOWN"

    /**
     * Settings as parsed from the JSON file
     */
    private val mapSettings: Map = try {
        // This must run before loadMapConfig. It clears and refills the static common tables on
        // the serializers, so each new instance replaces whatever an earlier one loaded instead of
        // adding to it.
        resetAndLoadCommon(context)
        // The sequence makes the lookup lazy, so files are decoded in order only until one yields
        // a map named key. For example, with ids [a, b, c] and the key found in b, file c is never
        // opened.
        configFileIds.asSequence()
            .mapNotNull { loadMapConfig(it, context) }
            .firstOrNull()
    } catch (e: IOException) {
        // Only IOException is wrapped here, so errors from the JSON codec propagate unchanged. If
        // no file holds the key, the elvis below throws MissingConfigException.
        throw ConfigException("invalid configuration for key: $key", e)
    } ?: throw MissingConfigException(key)

    init {
        // The hash is taken right after parsing, before the tag overrides and product filters
        // below mutate the settings. isCompatibleVersion compares stored codes against this
        // decimal string.
        persistenceVersionCode = mapSettings.hashCode().toString()
        // Dynamic resolution runs only when both arguments are present. With either one null, or
        // no tags listed for key, the values stay as parsed from JSON.
        if (tageriebeConfiguration != null && mapping != null) {
            // Each tag listed for key is looked up, and tags not found in the configs are skipped.
            // Several found tags are applied one after another to the same settings, so a later
            // tag sees the modes an earlier one kept or changed.
            mapping.tags?.get(key)?.forEach { tag ->
                tageriebeConfiguration.findByTag(tag)?.let { mappingTag ->
                    // resolve or remove mode entries
                    for (index in mapSettings.modes.indices.reversed()) {
                        // Walking the indices in reverse keeps removeAt from shifting modes that
                        // have not been visited yet.
                        val mode = mapSettings.modes[index]
                        // The mapping's base layer id wins. Without one, system modes use the
                        // fixed ids NATIVE or NATIVE_SATELLITE and other modes use their own id.
                        // For example, a satellite system mode with no mapping entry looks up
                        // NATIVE_SATELLITE.
                        val overrideId = mapping.baseLayerIds[mode.id] ?: when {
                            mode.systemModeMap -> "NATIVE"
                            mode.systemModeSatellite -> "NATIVE_SATELLITE"
                            else -> mode.id
                        }
                        val haitiLayer = mappingTag.getBaseLayer(overrideId)

                        if (haitiLayer != null) {
                            mode.name = haitiLayer.name
                            mode.notice = haitiLayer.notice
                            // The notice key is kept only when the layer supplies a notice;
                            // otherwise it is cleared along with the notice.
                            mode.noticeKey = if (haitiLayer.notice != null) mode.noticeKey else null
                            mode.minZoomlevel = haitiLayer.minZoomlevel
                            mode.maxZoomlevel = haitiLayer.maxZoomlevel
                            mode.boundingBox = haitiLayer.boundingBox?.toBoundingBox()
                            mode.boundingBoxMax = haitiLayer.boundingBoxMax?.toBoundingBox()
                            mode.alpha = haitiLayer.alpha
                            // System modes keep their own tile sources. Other modes take the
                            // layer's hosts and its single url, or no urls when it has none, and
                            // always lose their retina urls.
                            if (!mode.systemModeMap && !mode.systemModeSatellite) {
                                mode.hosts = haitiLayer.hosts
                                mode.urls = haitiLayer.url?.let { listOf(it) } ?: emptyList()
                                mode.retinaUrls = emptyList()
                            }
                            // If several active layers match, the last one applied becomes the
                            // default. Within one tag that is the lowest index, because the loop
                            // runs in reverse.
                            if (haitiLayer.isActive) {
                                mapSettings.defaultModeId = mode.id
                            }
                        } else if (mapSettings.modes.size > 1) {
                            // don't remove final map mode
                            mapSettings.modes.removeAt(index)
                        }
                    }

                    mapSettings.mobilitymap?.apply {
                        // A quick-selection item keeps its layer reference only if the tag has a
                        // matching overlay. Otherwise the reference is set to null, but the item
                        // itself stays in its group.
                        quickSelectionGroup?.flatMap { it.quickSelectionItem }?.forEach { item ->
                            item.haitiRef?.let { haitiRef ->
                                val overrideId = mapping.overlayIds[haitiRef.id] ?: haitiRef.id
                                val haitiLayer = mappingTag.getOverlay(overrideId)
                                if (haitiLayer != null) {
                                    MapLayerMapper.applyLayerSettings(haitiRef, haitiLayer)
                                    // The item's enabled state follows the overlay's active flag.
                                    item.isEnabled = haitiLayer.isActive
                                } else {
                                    item.haitiRef = null
                                }
                            }
                        }
                    }

                    // The network layer follows the same lookup as the quick-selection items. When
                    // its overlay is missing, it is dropped from the settings entirely.
                    mapSettings.networkLayer?.let { networkLayer ->
                        val overrideId = mapping.overlayIds[networkLayer.id] ?: networkLayer.id
                        val haitiLayer = mappingTag.getOverlay(overrideId)
                        if (haitiLayer != null) {
                            MapLayerMapper.applyLayerSettings(networkLayer, haitiLayer)
                            networkLayer.enabled = haitiLayer.isActive
                        } else {
                            mapSettings.networkLayer = null
                        }
                    }
                }
            }
        }

        // This runs whether or not tag resolution happened. ModeVisibilityFilter returns true for
        // modes that are invalid for the current map style, so removeAll drops them. Unlike the
        // tag step, this step can leave the list empty.
        mapSettings.modes.removeAll(ModeVisibilityFilter)

        // Merge product filter from ProductFilterRepository with map product filter from config file
        if (MainConfig.instance.getBoolean("PRODUCTS_USE_SERVER_FILTER", true)) {
            mapSettings.mobilitymap?.apply {
                // Without a server filter for MAP_LOCATIONS, the mobility map is left exactly as
                // it is.
                val productFilter =
                    ProductFilterResolver.findServerFilter(ProductFilterResolver.ProductFilterUseCase.MAP_LOCATIONS)
                var updatedMobilityConfig: MobilityMap = this
                if (productFilter != null) {
                    // Append product filter to existing container for online products
                    if (updatedMobilityConfig.quickSelectionGroup.any { it.isOnlineProductsContainer }) {
                        // Build LayerRef and QuickSelectionItem from server ProductFilter to be used in displayed map
                        val extraQuickSelectionItems = productFilter.options.map { productOption ->
                            QuickSelectionItem(
                                layerRef = LocationLayer(
                                    name = productOption.title,
                                    iconKey = productOption.icon?.iconResource,
                                    productMask = productOption.valueAsInt(),
                                    id = "{${productFilter.id}_${productOption.value}}",
                                    minZoomlevel = productOption.minCount ?: 14,
                                    maxZoomlevel = productOption.maxCount
                                ),
                                isEnabled = productOption.selected
                            )
                        }
                        // Each online-products container gets the server items as its whole item
                        // list, while all other groups are kept unchanged.
                        val quickSelectionGroups =
                            updatedMobilityConfig.quickSelectionGroup.map { group ->
                                if (group.isOnlineProductsContainer) {
                                    group.copy(quickSelectionItem = extraQuickSelectionItems)
                                } else {
                                    group
                                }
                            }
                        // A location group for the server items is put ahead of the existing
                        // groups, with the filter id as its id and the braced filter id as its
                        // url. Each layer id has the form {filterId_optionValue}, so filter P with
                        // option value 4 gives {P_4}. A missing minCount gives minimum zoom 14.
                        val locationGroup = LocationGroup(
                            locationLayer = extraQuickSelectionItems.mapNotNull { it.layerRef },
                            url = "{${productFilter.id}}",
                            id = productFilter.id
                        )

                        // copy returns a new MobilityMap, which is why the result is stored back
                        // into mapSettings. When no group is an online-products container, the
                        // unchanged config is stored instead.
                        updatedMobilityConfig = updatedMobilityConfig.copy(
                            locationGroup = listOf(locationGroup) + updatedMobilityConfig.locationGroup,
                            quickSelectionGroup = quickSelectionGroups
                        )
                    }
                    mapSettings.mobilitymap = updatedMobilityConfig
                }
            }
            // For the live map, a MAP_LIVE_JOURNEYS filter combined with useOnlineProducts
            // replaces the product list outright with one product per option, defaulting minimum
            // zoom to 14. Otherwise the products from JSON stay.
            mapSettings.livemap?.apply {
                val productFilter = ProductFilterResolver.findServerFilter(
                    ProductFilterResolver.ProductFilterUseCase.MAP_LIVE_JOURNEYS
                )
                var updatedLiveMapConfig: LiveMap = this
                if (productFilter != null) {
                    // If online products should be used
                    if (updatedLiveMapConfig.useOnlineProducts) {
                        val extraLiveMapProducts = productFilter.options.map { productOption ->
                            LiveMapProduct(
                                id = "{${productFilter.id}_${productOption.value}}",
                                iconKey = productOption.icon?.iconResource,
                                name = productOption.title,
                                prodBitsDecimal = productOption.valueAsInt(),
                                minZoomlevel = productOption.minCount ?: 14,
                                enabled = productOption.selected
                            )
                        }
                        updatedLiveMapConfig =
                            updatedLiveMapConfig.copy(products = extraLiveMapProducts)
                    }
                    mapSettings.livemap = updatedLiveMapConfig
                }
            }
        }
    }

    override fun isCompatibleVersion(code: String): Boolean {
        // This is exact string equality with the hash computed at construction, so any change to
        // the parsed settings yields a different code.
        return persistenceVersionCode == code
    }

    override fun getPersistenceVersionCode(): String {
        return persistenceVersionCode
    }

    override fun isMaterialSwitcherEnabled(): Boolean =
        mapSettings.materialSwitcherEnabled

    override fun getBoundingBox(): BoundingBox? =
        mapSettings.boundingBox

    override fun getBoundingBoxMax(): BoundingBox? =
        mapSettings.boundingBoxMax

    override fun getWalkCircles(): WalkCircleConf? =
        mapSettings.walkCircles

    override fun getReachability(): Reachability? =
        mapSettings.reachability

    override fun getKey(): String =
        key

    override fun getLiveMapConfiguration(): LiveMap? =
        mapSettings.livemap

    override fun getMapModes(): List<MapMode> =
        mapSettings.modes

    override fun getNetworkLayer(): NetworkHaitiLayer? =
        mapSettings.networkLayer

    /**
     * Falls back from the requested id to the configured default id, then to the first mode. If no
     * modes remain, the !! throws NullPointerException.
     */
    override fun getDefaultMapMode(defaultModeId: String?): MapMode =
        (findModeById(defaultModeId, mapModes)
            ?: findModeById(mapSettings.defaultModeId, mapModes)
            ?: mapModes.firstOrNull())!!

    override fun isLocationSearchEnabled(): Boolean =
        mapSettings.locationSearchEnabled

    override fun isSettingsScreenEnabled(): Boolean =
        mapSettings.settingsScreenEnabled

    override fun isShowListFlyoutEnabled(): Boolean =
        mapSettings.showListFlyoutEnabled

    override fun isCurrentPositionEnabled(): Boolean =
        mapSettings.currentPositionEnabled

    override fun isRotationEnabled(): Boolean =
        mapSettings.rotationEnabled

    override fun isShowBoundingBoxEnabled(): Boolean =
        mapSettings.showBoundingBoxEnabled

    override fun isTiltEnabled(): Boolean =
        mapSettings.tiltEnabled

    override fun isTripSearchEnabled(): Boolean =
        mapSettings.tripSearchEnabled

    override fun getShowTakeMeThere(): Boolean =
        mapSettings.showTakeMeThere

    override fun isExternalProductFilterEnabled(): Boolean =
        mapSettings.externalProductFilterEnabled

    override fun getName(): String =
        mapSettings.name

    override fun isLongClickEnabled(): Boolean =
        mapSettings.longClickEnabled

    override fun getShowFavorites(): Boolean =
        mapSettings.showFavorites

    override fun isQuickWalkButtonEnabled(): Boolean =
        mapSettings.quickWalkButtonEnabled

    override fun isFlyoutsInitiallyExpandedEnabledPreHci150(): Boolean =
        mapSettings.flyoutsInitiallyExpanded

    override fun isInitialZoomCurrentPositionEnabled(): Boolean =
        mapSettings.initialZoomCurrentPositionEnabled

    override fun isBookTaxiEnabled(): Boolean =
        mapSettings.bookTaxiEnabled

    override fun isQrCodeEnabled(): Boolean =
        mapSettings.qrCodeEnabled

    override fun getMobilityMapConfiguration(): MobilityMap? =
        mapSettings.mobilitymap

    override fun getSaveSettingsPersistent(): Boolean =
        mapSettings.saveSettingsPersistent

    /**
     * Reads the whole raw resource as one string: the \A delimiter matches only at the start of
     * input, so next() returns everything. Returns the first decoded map whose name equals key, or
     * null; null entries are skipped by the safe call.
     */
    fun loadMapConfig(configId: Int, context: Context): Map? {
        val json = context.resources.openRawResource(configId).reader().use {
            Scanner(it).useDelimiter("\\A").let {
                if (it.hasNext()) it.next() else ""
            }
        }
        return JsonCodec.json.decodeFromString(
            MapConfigurations.serializer(),
            json
        ).map.find { it?.name == key }
    }

    /**
     * Used as the removeAll predicate, where true removes the mode. It creates the shared
     * MapComponentFactory instance on first use. It then asks each mode whether it is valid for
     * that factory's map style name.
     */
    object ModeVisibilityFilter : Function1<MapMode, Boolean> {
        override fun invoke(mapMode: MapMode): Boolean {
            if (MapComponentFactory.instance == null) {
                MapComponentFactory.instance = MapComponentFactory()
            }
            return !mapMode.isValid(MapComponentFactory.instance!!.mapStyle.name)
        }
    }

    companion object {
        /**
         * The base common resources, loaded in this order before any flavor-specific ones.
         */
        private val commonModes = arrayOf("haf_map_common_base", "haf_map_common")

        /**
         * A linear search that returns the first mode whose id equals id. It returns null for a
         * null id or when nothing matches.
         */
        fun findModeById(id: String?, modes: List<MapMode>): MapMode? {
            if (id != null) {
                for (mode in modes) {
                    if (id == mode.id) {
                        return mode
                    }
                }
            }
            return null
        }

        @SuppressLint("DiscouragedApi")
        fun loadCommonModes(context: Context, id: String) {
            // Both early returns make missing files harmless. An empty id, or a raw name that
            // getIdentifier cannot find (it returns 0), is skipped without error, so a flavor need
            // not have its own common file.
            if (id.isEmpty()) {
                return
            }

            @SuppressLint("DiscouragedApi") val r: Resources = context.resources
            val commonId = r.getIdentifier(id, "raw", context.packageName)
            if (commonId == 0) {
                return
            }

            val configuration = r.openRawResource(commonId).reader().use {
                Scanner(it).useDelimiter("\\A").let {
                    JsonCodec.json.decodeFromString(
                        MapCommons.serializer(),
                        if (it.hasNext()) it.next() else ""
                    )
                }
            }

            // collect known components for map configurations
            configuration?.apply {
                // Elements with an empty id are not registered. A later load overwrites an entry
                // with the same id, so files loaded after the base files replace base elements.
                modes.forEach { if (it.id.isNotEmpty()) MapModeSerializer.common[it.id] = it }
                haitiLayers.forEach {
                    if (it.id.isNotEmpty()) BaseHaitiLayerSerializer.common[it.id] = it
                }
                locationGroups.forEach { group ->
                    if (group.id.isNotEmpty()) LocationGroupSerializer.common[group.id] = group
                    // Layers nested in groups and standalone layers share one table, so a
                    // standalone layer with the same id replaces the nested one.
                    group.locationLayer.forEach {
                        if (it.id.isNotEmpty()) LocationLayerSerializer.common[it.id] = it
                    }
                }
                locationLayers.forEach {
                    if (it.id.isNotEmpty()) LocationLayerSerializer.common[it.id] = it
                }
                geoFeatures.forEach { if (it.id.isNotEmpty()) GeoFeatureSerializer.common[it.id] = it }
                boundingBoxes.forEach {
                    val boxId = it.id
                    // The bounding box id may be null, so null and empty ids are both skipped.
                    if (!boxId.isNullOrEmpty()) BoundingBoxSerializer.common[boxId] = it
                }
            }
        }

        /**
         * Clears all six shared tables, then loads common resources from least to most specific.
         * The order is the base names, then each flavor's file, then, with more than one flavor, a
         * combined file named through ByteArrayTools.toString with an underscore separator. For
         * example, flavors [a, b] load haf_map_common_a and then haf_map_common_b before the
         * combined file.
         */
        fun resetAndLoadCommon(context: Context) {
            MapModeSerializer.common.clear()
            BaseHaitiLayerSerializer.common.clear()
            LocationGroupSerializer.common.clear()
            LocationLayerSerializer.common.clear()
            GeoFeatureSerializer.common.clear()
            BoundingBoxSerializer.common.clear()
            commonModes.forEach { id: String -> loadCommonModes(context, id) }
            val flavors = flavors
            for (flavor in flavors) loadCommonModes(context, "haf_map_common_$flavor")
            if (flavors.size > 1) loadCommonModes(
                context,
                "haf_map_common_" + ByteArrayTools.toString(flavors, "_")
            )
        }
    }
}
