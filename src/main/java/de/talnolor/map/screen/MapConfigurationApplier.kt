/*
 * Applies a map configuration to the map screen when one arrives and ignores null. It sets up
 * accessibility, builds the map component and its callback, and registers the favorite locations
 * source and the map data source. It then derives the live map settings and the mobility map state
 * from the configuration, overlaying values from the preference store when the configuration asks
 * for persistent settings. Both states go to the screen's view model, after which a quick
 * selection index and an initial zoom may be set. The order matters because later steps read
 * screen fields assigned by earlier ones.
 */
package de.talnolor.map.screen

import de.talnolor.data.TalnolorDataTypes.ZugPosMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import androidx.lifecycle.asLiveData
import ellazo.AccessibilityHolder
import ellazo.FavoriteLocationsProvider
import ellazo.LiveDataSource
import ellazo.LiveMapSettings
import ellazo.MapComponentFactory
import ellazo.MapDataFlow
import ellazo.MapPreferences
import ellazo.MobilityMapState
import ellazo.ZugPosModeParser

/**
 * Implemented as a function type, so an instance can be passed wherever a handler for a nullable
 * MapConfiguration is expected. Each call rewrites several fields of the shared screen.
 */
class MapConfigurationApplier(
    private val screen: MapScreen
) : (MapConfiguration?) -> Unit {

    override fun invoke(nullableConfig: MapConfiguration?) {
        // handle non-null only
        val config = nullableConfig ?: return

        // create accessibility delegate and holder
        screen.configuration = config
        // Reads the configuration just stored: the configuration named "planner" gets no holder,
        // so the delegate below is set to null for it.
        screen.accessibilityHolder = if ("planner" == screen.configuration.name)
            null else AccessibilityHolder(screen.viewScreen)

        screen.viewScreen.setAccessibilityDelegate(screen.accessibilityHolder)

        // create component
        screen.mapComponent = MapComponentFactory.getInstance().createMapView(config)
        val viewModel = screen.mapViewModel
        // A new component is created on every call, so the callback is attached to that new
        // component together with the current view model.
        screen.mapComponent.setMapCallback(MapScreen.MapScreenMapEvents(screen, viewModel))

        // add location layer...
        screen.favoriteLocationsProvider = FavoriteLocationsProvider(
            screen.requireContext(),
            config,
            screen.mapViewModel.visibleBounds
        )

        // add layers to layer manager
        screen.layers.addSource(screen.favoriteLocationsProvider!!)
        // The view model's map data objects flow is turned into LiveData so the layer manager can
        // take it as a source, just like the favorite locations provider.
        screen.layers.addSource(
            LiveDataSource(MapDataFlow(screen.mapViewModel.mapDataObjects).asLiveData())
        )

        // initialize live map params
        val viewModelLiveMapState = screen.mapViewModel
        val networkDisabled = config.liveMapConfiguration
        val optionNotAvailable = LiveMapSettings.TrainNumberState.NotAvailable
        val liveMapState: LiveMapSettings?
        if (networkDisabled != null) {
            // Inside this block, screen is the configuration name, shadowing the map screen field.
            // It becomes the first constructor argument of the settings.
            val screen = config.name
            val enabled = networkDisabled.enabled
            val option = if (networkDisabled.optionTrainNumbers) LiveMapSettings.TrainNumberState.Activated else optionNotAvailable
            val networkLayerOptionConf = config.networkLayer
            val networkLayerEnabled = networkLayerOptionConf?.let {
                it.enabled
            } ?: true
            val products = networkDisabled.products
            // Only the first listed mode is used. With no modes, or when parsing yields null, CALC
            // is used.
            val zugposMode = networkDisabled.zugposModes.firstOrNull()?.let {
                ZugPosModeParser.parseZugPosMode(it)
            } ?: ZugPosMode.CALC
            var state = LiveMapSettings(
                screen,
                zugposMode,
                networkLayerEnabled,
                products,
                option,
                enabled,
                networkDisabled
            )
            if (config.saveSettingsPersistent) {
                // Settings are stored per settings id under "livemapsettings_<id>". A null id
                // means nothing is loaded and the configured state stays as built.
                val liveMapSettings = state.id?.let {
                    MapPreferences.getStore(config, "livemapsettings_$it")
                }
                if (liveMapSettings != null) {
                    val liveMapStateEnabled = liveMapSettings.get("livemapenabled")?.toBoolean()
                        ?: state.enabled

                    val zugposMode = liveMapSettings.get("zugposmode")?.let {
                        it.toIntOrNull()?.let {
                            // The stored value is an ordinal into ZugPosMode. A missing or
                            // non-numeric value keeps the configured mode.
                            ZugPosMode.values()[it]
                        }
                    } ?: state.zugPosMode

                    val networkLayerOptionConfEnabled = liveMapSettings.get("networklayer")?.toBoolean()
                        ?: state.networkLayer

                    val option = liveMapSettings.get("linenumber")?.let {
                        it.toIntOrNull()?.let {
                            LiveMapSettings.TrainNumberState.values()[it]
                        }
                    } ?: state.lineNumber

                    // Product ids are stored joined by "|". Each configured product is enabled
                    // exactly when its id is in that list, e.g. "a|c" over products a, b and c
                    // enables a and c and disables b.
                    val products = liveMapSettings.get("productbits")?.let { productBits ->
                        val splitProductBits = productBits.split("|")
                        return@let state.products.map { product ->
                            product.copy(
                                enabled = splitProductBits.contains(product.id)
                            )
                        }
                    } ?: state.products
                    state = state.copy(
                        zugPosMode = zugposMode,
                        networkLayer = networkLayerOptionConfEnabled,
                        products = products,
                        lineNumber = option,
                        enabled = liveMapStateEnabled
                    )
                }
            }
            liveMapState = state
        } else {
            liveMapState = null
        }

        // Without a live map configuration, defaults are built: CALC mode, the network layer from
        // the configuration or true, no products, train numbers not available, and disabled.
        val fallback = liveMapState ?: LiveMapSettings(
            config.name,
            ZugPosMode.CALC,
            config.networkLayer?.let {
                it.enabled
            } ?: true,
            emptyList(),
            optionNotAvailable,
            false,
            null
        )

        viewModelLiveMapState.setLiveMapSettingsIfNotSet(fallback)

        // initialize mobility map params
        val viewModelMobilityMapState = screen.mapViewModel
        val mobilityMapDisabled = config.mobilityMapConfiguration
        val mobilityMapState: MobilityMapState?

        val configuredState = if (mobilityMapDisabled != null) {
            (mobilityMapDisabled.takeIf { it.enabled }?.let {
                val quickSelectionGroup = mobilityMapDisabled.quickSelectionGroup
                val showWalkingCircleLayer = config.walkCircles?.let {
                    it.enabled
                } ?: false
                val mapMode = config.getDefaultMapMode(null)
                var state2 = MobilityMapState(quickSelectionGroup, showWalkingCircleLayer, mapMode)
                if (config.saveSettingsPersistent) {
                    val mobilitySettings = MapPreferences.getStore(config, "mobilitymapsettings")
                    // Group states are a comma list of booleans matched to feature groups by
                    // position. toBoolean yields true only for "true", ignoring case.
                    val groupStates = mobilitySettings.get("group_state")?.let { groupStates ->
                        groupStates.split(",").map { it.toBoolean() }
                    } ?: emptyList()
                    val savedQuickSelectionMap = mobilitySettings.get("featurelist")?.let { savedQuickSelection ->
                        savedQuickSelection.takeIf { it.isNotEmpty() }?.split(",")?.run {
                            // Entries have the form "id#flag". An empty stored string gives an
                            // empty map, so no item changes.
                            this.map { it.split("#") }.associate { it[0] to it[1].toBoolean() }
                        }
                    } ?: emptyMap()
                    // Example: group_state "false,true" with three groups disables the first,
                    // enables the second and leaves the third as configured. Items take the saved
                    // flag for their layer or settings id, otherwise they keep their own.
                    val merged = state2.featureGroups.mapIndexed { index, group ->
                        group.copy(
                            quickSelectionItem = group.quickSelectionItem.map { item ->
                                val id = item.layerRef?.id ?: item.settingsRef?.id
                                val res = savedQuickSelectionMap[id]
                                item.copy(isEnabled = res ?: item.isEnabled)
                            },
                            enabled = groupStates.getOrNull(index) ?: group.enabled
                        )
                    }
                    val walkCirclesEnabled = mobilitySettings.get("walk_circles_enabled")?.toBoolean()
                        ?: state2.walkCirclesEnabled
                    // The saved mode name, possibly null, is passed to the configuration to
                    // resolve the map mode.
                    val mode = config.getDefaultMapMode(mobilitySettings.get("currentmode"))
                    state2 = MobilityMapState(merged, walkCirclesEnabled, mode)
                }
                state2
            }) ?: MobilityMapState(emptyList(), false, config.getDefaultMapMode(null)!!)
        } else null

        // configuredState is null only when there is no mobility configuration. A disabled one
        // already yields the same empty state inside the block.
        mobilityMapState = configuredState ?: MobilityMapState(emptyList(), false, config.getDefaultMapMode(null)!!)

        viewModelMobilityMapState.setMobilityMapStateIfNotSet(mobilityMapState)

        // initialize quick selection mode
        val viewModelQS = screen.mapViewModel
        val qsState = viewModelQS.mobilitySettings.value
        val currentSelection = qsState?.findTrafficItem()
        // Index 0 is chosen only when settings exist, their traffic item is enabled and the
        // selected index is still -1.
        if (qsState != null && currentSelection?.isEnabled == true && viewModelQS.selectedIndex.value == -1) { // select the first group if none is selected yet
            viewModelQS.setSelectedIndex(0)
        }

        // apply initial zoom
        val viewModelTO = screen.mapViewModel
        // Initial zoom is applied only when the view model holds no last zoom position. A pending
        // initial zoom takes precedence over zooming on the current position, and with neither
        // flag set nothing zooms.
        if (viewModelTO.getLastZoomPosition() == null) {
            if (viewModelTO.pendingInitialZoom) {
                viewModelTO.zoomToDefaultBounds()
            } else if (viewModelTO.zoomInitiallyOnCurrentPosition) {
                val initialZoomConfig = viewModelTO.mapConfiguration.value
                if (initialZoomConfig != null && initialZoomConfig.isInitialZoomCurrentPositionEnabled()) {
                    val builder = ZoomPositionBuilder().setZoomCurrentPosition(true)
                    viewModelTO.setInitialZoom(builder)
                    viewModelTO.zoom(builder)
                } else {
                    viewModelTO.zoomToDefaultBounds()
                }
            }
        }
    }
}
