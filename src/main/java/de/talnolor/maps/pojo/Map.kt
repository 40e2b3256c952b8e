package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

/**
 * Serializable data class: only name has no default, so decoded input must contain it; every other
 * property falls back to the default shown. Mutable var fields (livemap, mobilitymap,
 * defaultModeId, networkLayer, qrCodeEnabled) can be changed after decoding, and since they take
 * part in equals and hashCode, changing one changes how a Map compares. Renaming any property
 * changes the key expected in serialized data unless a SerialName is added.
 */
@Serializable
data class Map(

    /** Live-map settings for this map. */
    var livemap: LiveMap? = null,

    /** Mobility-map settings for this map. */
    var mobilitymap: MobilityMap? = null,

    /** The name of this map. */
    val name: String,

    /** If true, the tilt functionality of map is enabled. */
    val tiltEnabled: Boolean = true,

    /** If true, the rotation functionality of map is enabled. */
    val rotationEnabled: Boolean = true,

    /** If true, the search functionality of map is enabled. */
    val locationSearchEnabled: Boolean = true,

    /** If true, the settings are enabled */
    val settingsScreenEnabled: Boolean = false,

    val showBoundingBoxEnabled: Boolean = false,

    /** If true, the display of the own position is enabled. */
    val currentPositionEnabled: Boolean = true,

    /** If true, an external product filter is enabled. */
    val externalProductFilterEnabled: Boolean = false,

    /** If true, the list flyout can be shown. */
    val showListFlyoutEnabled: Boolean = false,

    val initialZoomCurrentPositionEnabled: Boolean = true,

    /** Modes for this map. */
    val modes: MutableList<MapMode> = ArrayList(),

    /** Default map mode for this map. */
    var defaultModeId: String? = null,

    val materialSwitcherEnabled: Boolean = true,

    val boundingBox: BoundingBox? = null,

    val boundingBoxMax: BoundingBox? = null,

    val reachability: Reachability? = null,

    val saveSettingsPersistent: Boolean = false,

    val showTakeMeThere: Boolean = false,

    val showFavorites: Boolean = false,

    var networkLayer: NetworkHaitiLayer? = null,

    val flyoutsInitiallyExpanded: Boolean = false,

    val longClickEnabled: Boolean = true,

    val bookTaxiEnabled: Boolean = false,

    val tripSearchEnabled: Boolean = false,

    var qrCodeEnabled: Boolean = false,

    val quickWalkButtonEnabled: Boolean = false,

    val walkCircles: WalkCircleConf? = null,

    )
