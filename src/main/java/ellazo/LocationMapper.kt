/*
 * Converts HCI service responses into Location objects and revitalisation entries. The extension
 * functions pick the OK service result frames, take each frame's location list and shared
 * CommonData, and pass every entry to applyLocationData. applyLocationData lays the HCI values
 * over a copy of an existing Location's fields. CommonData works as a lookup table: location
 * entries point into its graphs, sub-graphs, coordinate systems, product infos, products, icons,
 * content styles and locations by index. LocationMapper exposes the same functions as members.
 */
package ellazo

import de.talnolor.data.DataGrid
import de.talnolor.data.LocationContentStyle
import de.talnolor.data.DataGraph
import de.talnolor.data.DataSubGraph
import de.talnolor.data.DataView
import de.talnolor.data.FloorInfo
import de.talnolor.data.GeoPoint
import de.talnolor.data.TalnolorDataTypes.ContentStyleTemplateDefinition
import de.talnolor.data.TalnolorDataTypes.LocationMapDisplayMode
import de.talnolor.data.TalnolorDataTypes.RevitalisationState
import de.talnolor.data.InfoText
import de.talnolor.data.Location
import de.talnolor.data.TalnolorMessage

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Vector

/**
 * Starts from a fresh Location(), so every value the HCI data lacks comes from that default.
 * useMatchResult is false, so name, type and description always come from the HCI entry. The
 * receiver may be null, in which case applyLocationData skips every CommonData lookup.
 */
fun CommonData?.toLocation(location: HciLocationData) = applyLocationData(location, this, Location(), false)

/**
 * Looks only at the first service result frame and the first entry of its locL. Any values that
 * entry lacks are filled from the passed location.
 */
fun HciResponse?.getFirstLocation(location: Location, useMatchResult: Boolean): Location? {
    if (this == null) {
        return null
    }
    // An error that toServiceError maps to a non-null value is thrown as ConnectionException.
    // Otherwise the frame is used only when err is OK and res is a LocDetailsResult; any other
    // case returns null.
    val locResult = serviceResults.firstOrNull()?.let { serviceResultFrame ->
        toServiceError(serviceResultFrame.err)
            ?.let { throw ConnectionException(it) }

        serviceResultFrame.takeIf { it.err == ErrorCode.OK }?.res as? LocDetailsResult
    } ?: return null

    val locL = locResult.locL.takeIf { it.isNotEmpty() } ?: return null

    return applyLocationData(locL.first(), locResult.common, location, useMatchResult)
}

/**
 * Unlike getFirstLocation, this never throws for error frames: frames whose err is not OK are
 * simply skipped. Entries without coordinates (crd) are dropped.
 */
fun HciResponse?.collectLocations(useMatchResult: Boolean): Vector<Location> {
    val vector = Vector<Location>()
    if (this == null || serviceResults.isEmpty()) {
        return vector
    }

    // Becomes true if any frame is a geo-position result, and then the whole vector is sorted,
    // including entries taken from other frame types.
    var isGeoPosResult = false

    serviceResults.filter { it.err == ErrorCode.OK }.let {
        it.forEach { serviceResultFrame ->
            var list: List<HciLocationData>?
            var commonData: CommonData?
            val hciResultBase = serviceResultFrame.res

            if (hciResultBase is HciLocMatchResult) {
                list = hciResultBase.match.locations
                commonData = hciResultBase.common
            } else if (hciResultBase is HciLocGeoPosResult) {
                list = hciResultBase.locL
                commonData = hciResultBase.common
                isGeoPosResult = true
            } else if (hciResultBase is HciLocSearchResult) {
                list = hciResultBase.locL
                commonData = hciResultBase.common
            } else {
                list = null
                commonData = null
            }

            list?.filter { hciLocationData -> hciLocationData.crd != null }?.forEach { hciLocationData ->
                val toLocation: Location = commonData.toLocation(hciLocationData)

                // With useMatchResult, duplicates are kept. Otherwise Location equality decides
                // whether an entry is already present, and the check scans the whole vector.
                if (useMatchResult || !vector.contains(toLocation)) {
                    vector.add(toLocation)
                }
            }
        }
        // Sorts ascending by distance; Collections.sort is stable, so entries at equal distance
        // keep their order. Example: distances 300, 120, 120 become 120, 120, 300.
        if (isGeoPosResult && vector.size > 1) {
            val distanceComparator = Comparator<Location> { o1, o2 ->
                compareValues(o1!!.distance, o2!!.distance)
            }
            if (vector.size > 1) {
                Collections.sort(vector, distanceComparator)
            }
        }
        // This return leaves collectLocations itself, not only the let block.
        return vector
    }
}

fun HciResponse?.getRevitalisationInfos(): List<RevitalisationInfo> {
    // Only the first OK frame is used, and only LocDetailsResult, TripSearchResult and
    // HciStopResult carry CommonData here; any other case yields an empty list.
    val commonData: CommonData = when (val serviceResultFrame = this?.serviceResults?.firstOrNull { it.err == ErrorCode.OK }) {
        null -> null
        else -> when (val hciResultBase = serviceResultFrame.res) {
            is LocDetailsResult -> hciResultBase.common
            is TripSearchResult -> hciResultBase.common
            is HciStopResult -> hciResultBase.common
            else -> null
        }
    } ?: return emptyList()

    val hciRevitalisationResult = commonData.revitalisations ?: return emptyList()

    return ArrayList<RevitalisationInfo>(hciRevitalisationResult.size).apply {
        for (hciRevitalisationDetail in hciRevitalisationResult) {
            val title = hciRevitalisationDetail.title
            // UP maps to UPDATE and BR maps to BROKEN. VA and any unknown state both map to VALID.
            val status = when (hciRevitalisationDetail.state) {
                HciRevitalisationEntry.UP -> RevitalisationState.UPDATE
                HciRevitalisationEntry.BR -> RevitalisationState.BROKEN
                HciRevitalisationEntry.VA -> RevitalisationState.VALID
                else -> RevitalisationState.VALID
            }
            // The optional location is resolved with the same CommonData, so its index lookups
            // point into the same tables.
            val revitalisationNode: Location? = hciRevitalisationDetail.location?.let { commonData.toLocation(it) }
            add(RevitalisationInfo(title, status, revitalisationNode))
        }
    }
}

/**
 * Builds a [Location] from the HCI location data. Values the HCI data does not provide are taken from
 * [existingLocation]; with [useMatchResult] set, name, type and description are kept from it as well.
 */
fun applyLocationData(
    hciLocationData: HciLocationData,
    commonData: CommonData?,
    existingLocation: Location,
    useMatchResult: Boolean
): Location {
    // Snapshots every field of existingLocation. Each var is replaced only where the HCI data
    // supplies a value. The fields held in val are always carried over unchanged:
    // wasCurrentPosition, accuracyInMeters, upToDate, the external ids and poiCategory.
    var locationName = existingLocation.name
    var type = existingLocation.type
    var geoPoint = existingLocation.geoPoint
    var altitude = existingLocation.altitude
    var stationNumber = existingLocation.stationNumber
    var provider = existingLocation.provider
    var distance = existingLocation.distance
    var remoteId = existingLocation.remoteId
    var isToRefine = existingLocation.isToRefine
    var icon = existingLocation.icon
    var iconResource = existingLocation.iconResource
    var productMask = existingLocation.productMask
    val wasCurrentPosition = existingLocation.wasCurrentPosition
    val accuracyInMeters = existingLocation.accuracyInMeters
    var infoTexts = existingLocation.infotexts
    var interAppUrl = existingLocation.interAppUrl
    var websiteURL = existingLocation.websiteURL
    var dataGrids = existingLocation.dataGrids
    var messages = existingLocation.messages
    var mainMast = existingLocation.mainMast
    var mapSelectable = existingLocation.isMapSelectable
    var tariff = existingLocation.tariff
    var extCont  = existingLocation.extCont
    var description = existingLocation.description
    var contentStyle = existingLocation.contentStyle
    var mapDisplayMode = existingLocation.mapDisplayMode
    var mapMarkerContentStyleTemplateId = existingLocation.mapMarkerContentStyleTemplateId
    var isFavorable = existingLocation.isFavorable
    val upToDate = existingLocation.isUpToDate
    var products = existingLocation.products
    var childrenLocations = existingLocation.childLocations
    var floorInfo = existingLocation.floorInfo
    val externalObjectId = existingLocation.externalObjectId
    val externalReferenceId = existingLocation.externalReferenceId
    val poiCategory = existingLocation.poiCategory

    // A missing name becomes "". Type codes follow this table, with unknown types mapping to 0;
    // for example, HciLocationType.HL gives 8.
    if (!useMatchResult) {
        locationName = hciLocationData.name ?: ""
        type = when (hciLocationData.type) {
            HciLocationType.A -> 2
            HciLocationType.P -> 3
            HciLocationType.C -> 4
            HciLocationType.S -> 1
            HciLocationType.HL -> 8
            HciLocationType.MCP -> 9
            else -> 0
        }
        description = hciLocationData.description
    }

    // remoteId is replaced unconditionally. distance and stationNumber change only when present,
    // and a non-numeric extId such as "A12" keeps the existing station number.
    remoteId = hciLocationData.lid
    hciLocationData.dist?.let { distance = it.toInt() }
    hciLocationData.extId?.let { try { stationNumber = it.toInt() } catch (ignored: NumberFormatException) {} }

    // GeoPoint gets y first, then x. Graph data is built only when commonData is present;
    // otherwise the list stays empty.
    hciLocationData.crd?.let {
        geoPoint = GeoPoint(it.y, it.x)
        var graph: ArrayList<DataGraph>? = ArrayList()

        commonData?.let { common ->
            val coordinateSystems = common.coordinateSystems

            // Each reference resolves through indices into common.graphs, subGraphs and
            // coordinateSystems, so these indices must lie within those lists.
            it.graphRefs.forEach { dataGraphReference ->
                val hciGraph: HciGraph = common.graphs[dataGraphReference.graphIndex]
                val graphIndex = hciGraph.index
                val graphDataSubGraphs = ArrayList<DataSubGraph>()

                dataGraphReference.subGraphRefs.forEach { dataSubGraphReference ->
                    val subGraph: HciSubGraph = common.subGraphs[dataSubGraphReference.subGraphIndex]
                    val subGraphIndex = subGraph.index
                    val graphDataViews = ArrayList<DataView>()

                    dataSubGraphReference.viewRefs.forEach { dataViewReference ->
                        val coordinateSystem: HciCoordinateSystem = coordinateSystems[dataViewReference.coordinateSystemIndex]

                        // Maps the coordinate type to an integer code: PLANAR gives 1, WGS_84
                        // gives 2, HAFASGEO gives 0 and any other type gives -1.
                        val type = when (coordinateSystem.coordType) {
                            HciCoordType.PLANAR -> 1
                            HciCoordType.WGS_84 -> 2
                            HciCoordType.HAFASGEO -> 0
                            else -> -1
                        }

                        // Each view records both its parent graph and sub-graph index, so the
                        // hierarchy can be walked back from a view.
                        graphDataViews.add(DataView(
                            coordinateSystem.id,
                            coordinateSystem.index,
                            coordinateSystem.name,
                            coordinateSystem.description,
                            type,
                            graphIndex,
                            subGraphIndex))
                    }
                    graphDataSubGraphs.add(DataSubGraph(subGraph.id, subGraph.index, subGraph.name, graphDataViews, graphIndex))
                }
                graph!!.add(DataGraph(hciGraph.id, hciGraph.index, hciGraph.name, graphDataSubGraphs))
            }
        }
        // An empty list becomes null so that floorInfo keeps the existing value instead of
        // receiving an empty FloorInfo.
        if (graph!!.isEmpty()) {
            graph = null
        }
        altitude = it.altitude
        graph?.let { floorInfo = FloorInfo(it) }
    }

    val hciLocationState = hciLocationData.state
    // Recomputed on every call: true only for state M, whatever existingLocation held.
    isToRefine = hciLocationState == HciLocationState.M

    val locationProductMask = hciLocationData.productMask
    // A mask of 0 counts as absent and keeps the existing mask.
    productMask = if (locationProductMask != 0) {
        locationProductMask
    } else {
        productMask
    }

    // mapSelectable, like isFavorable below, is always taken from the HCI data.
    mapSelectable = hciLocationData.mapSelectable

    // Without commonData this whole block is skipped, so infoTexts, messages, website, products,
    // icon, grids, extCont, provider, interAppUrl, mainMast and marker template all keep their
    // existing values.
    commonData?.let { common ->
        val infoText = ArrayList<InfoText>()
        val hciProductInfos = hciLocationData.productInfoRefs.map { common.productInfos[it] }

        for (hciProductInfo in hciProductInfos) {
            when (hciProductInfo.type) {
                HciProductInfoType.I -> infoText.add(InfoText(hciProductInfo.code, hciProductInfo.text))

                HciProductInfoType.W -> {
                    hciProductInfo.url?.takeIf { it.isNotEmpty() }?.let { websiteURL = it }
                }

                else -> {}
            }
            infoTexts = infoText
        }

        // Messages are converted with the location name already resolved above and assigned at the
        // end of the block. They replace the existing messages even when the list is empty.
        val messageList: ArrayList<TalnolorMessage> =
            hciLocationData.messages.let {
                ArrayList<TalnolorMessage>(it.size).apply {
                    addMessagesWithOffset(it, common, false, locationName)
                }
            }

        // The first message linked to a W product info with a non-empty URL overrides any website
        // found in the product infos.
        hciLocationData.messages.asSequence().map { getOrNull(common.productInfos, it.productInfoIndex) }.firstOrNull {
            it != null && it.type == HciProductInfoType.W && !it.url.isNullOrEmpty()
        }?.let {
            websiteURL = it.url
        }

        // Products are replaced only when the entry references at least one.
        hciLocationData.productRefs.takeUnless { it.isEmpty() }?.map { common.products[it] }?.map {
            it.toProduct(common)
        }?.let {
            products = it
        }

        hciLocationData.iconIndex.let {
            getOrNull(common.icons, it)?.let {
                icon = it.toProductIcon(common)
            }
        }

        // Grids are rebuilt only when existingLocation has neither opening hours nor service
        // information. Each item fills its cell with the text of its last non-negative product
        // info ref. Items without such a ref, or placed outside the grid, are dropped; for
        // example, row 1, column 4 in a 2×3 grid is ignored.
        if (hciLocationData.grids.isNotEmpty() && !existingLocation.hasOpeningHours() && !existingLocation.hasServiceInformation()) {
            val dataGrids1 = ArrayList<DataGrid>()

            for (grid in hciLocationData.grids) {
                val grid2 = DataGrid(grid.type.toString(), grid.rowCount, grid.columnCount, grid.title)

                grid.items.forEach { contentElement ->
                    val linkedIndex = contentElement.productInfoRefs.lastOrNull { it >= 0 } ?: return@forEach
                    val linkedContent = common.productInfos[linkedIndex].text
                    val row = contentElement.row
                    val col = contentElement.column

                    if (row in grid2.entries.indices) {
                        if (col in grid2.entries[row].indices) {
                            grid2.entries[row][col] = linkedContent
                        }
                    }
                }
                dataGrids1.add(grid2)
            }
            dataGrids = dataGrids1
        }

        // extCont is replaced only if present; provider and interAppUrl fall back to their
        // existing values when null.
        hciLocationData.tplReference?.let { tplReference: HciTplReference? ->
            tplReference!!.extCont?.let {
                extCont = it.toExternalContent(common)
            }
            provider = tplReference.provider ?: provider
            interAppUrl = tplReference.interAppUrl ?: interAppUrl
        }

        // Skipped when this entry is itself the main mast. The index into common.locations is
        // resolved through toLocation, and an out-of-range index leaves mainMast unchanged.
        hciLocationData.takeUnless { it.isMainMast }?.mainMastIndex?.let {
            common.locations.getOrNull(it.toInt())?.let {
                mainMast = common.toLocation(it)
            }
        }

        // Takes only the template id of the referenced content style.
        hciLocationData.markerStyleIndex?.let {
            common.contentStyles[it.toInt()]?.templateId?.let { mapMarkerContentStyleTemplateId = it }
        }
        messages = messageList
    }

    // Children are converted recursively with the same CommonData and replace the existing ones
    // only when there is at least one.
    hciLocationData.childLocations.takeIf { it.isNotEmpty() }?.map { commonData.toLocation(it) }?.let {
        childrenLocations = it
    }

    isFavorable = hciLocationData.favorable

    // The tariff is rebuilt only when a tariff definition exists, with tariffInfo and commonData
    // passed along.
    hciLocationData.tariffDefinition?.let {
        tariff = TariffConverter.toTariff(it, hciLocationData.tariffInfo, null, commonData)
    }

    // A negative index counts as no content style. A null templateId matches none of the cases and
    // gives null.
    val contentStyleIndex = hciLocationData.contentStyleIndex?.takeIf { it.toInt() >= 0 }
    val contentTemplate = contentStyleIndex?.let {
        commonData?.contentStyles?.get(contentStyleIndex.toInt())
    }
    val contentStyleType = contentTemplate?.templateId.let { templateRef ->
        when {
            // BOOKEE and PLACE are compared via toString, POI via name. PLACE maps to STATION.
            templateRef.equals(ContentStyleTemplateDefinition.TPL_DEF_BOOKEE.toString()) -> LocationContentStyle.Template.BOOKEE
            templateRef.equals(ContentStyleTemplateDefinition.TPL_DEF_PLACE.toString()) -> LocationContentStyle.Template.STATION
            templateRef.equals(ContentStyleTemplateDefinition.TPL_DEF_POI.name) -> LocationContentStyle.Template.POI
            else -> null
        }
    }

    // Always recomputed: without a recognised template contentStyle becomes null, dropping the
    // existing one. Only texts of product infos whose code is in this list are copied, and a later
    // info with the same code overwrites an earlier one.
    contentStyle = if (contentStyleType != null) {
        HashMap<String, String>().apply {
            for (hciDescription in hciLocationData.productInfoRefs) {
                val reference = getOrNull(commonData?.productInfos, hciDescription) ?: continue
                val key = reference.code ?: continue

                when (key) {
                    "BT", "MA", "OP", "TE", "WW",
                    "AVAILABLE_SLOTS", "AVAILABLE_SLOTS_CHARGER", "EXPECTED_RANGE_IN_METER",
                    "CURRENTLY_AVAILABLE_BOOKEES", "PRICING_DESCRIPTION", "IMAGE_LINK",
                    "CHARGE_LEVEL", "SLOT_COUNT", "SLOT_COUNT_CHARGER" -> reference.text?.let {
                        this[key] = it
                    }
                }
            }
        }.let { LocationContentStyle(contentStyleType, it) }
    } else {
        null
    }

    // The ordinal is shifted by one before matching: 1 and 3 collapse, 2 and 4 expand, and
    // anything else or a missing style collapses. Example: ordinal 1 gives 2, which gives
    // EXPANDED.
    mapDisplayMode =
        contentStyleIndex?.let { commonData?.contentStyles?.get(it.toInt()) }?.mapDisplayMode?.ordinal?.plus(1)?.let {
            when (it) {
                1, 3 -> LocationMapDisplayMode.COLLAPSED
                2, 4 -> LocationMapDisplayMode.EXPANDED
                else -> LocationMapDisplayMode.COLLAPSED
            }
        } ?: LocationMapDisplayMode.COLLAPSED

    // Taken from the first external content reference whose type text is GEO_SVCAREA.
    // existingLocation is not consulted.
    val validityAreaRef = hciLocationData.extContents.mapNotNull { it.reference }.find { it.type.toString().equals("GEO_SVCAREA") }?.id

    // Arguments are positional, so their order must match Location's constructor parameters.
    return Location(
        locationName,
        type,
        geoPoint,
        altitude,
        stationNumber,
        provider,
        distance,
        remoteId,
        isToRefine,
        icon,
        iconResource,
        productMask,
        wasCurrentPosition,
        accuracyInMeters,
        infoTexts,
        interAppUrl,
        websiteURL,
        dataGrids,
        messages,
        mainMast,
        mapSelectable,
        tariff,
        extCont,
        description,
        contentStyle,
        mapDisplayMode,
        mapMarkerContentStyleTemplateId,
        isFavorable,
        upToDate,
        products,
        childrenLocations,
        floorInfo,
        validityAreaRef,
        externalObjectId,
        externalReferenceId,
        poiCategory
    )
}

/**
 * Mapping functions of this file as members, for the location handler (TalnolorRequestFactory.requestSettings) and its
 * callers.
 */
class LocationMapper {
    /**
     * Each member forwards to the extension function of the same name, so behaviour is identical,
     * including the ConnectionException from getFirstLocation.
     */
    fun collectLocations(response: HciResponse?, useMatchResult: Boolean): Vector<Location> = response.collectLocations(useMatchResult)

    fun getFirstLocation(response: HciResponse?, location: Location, useMatchResult: Boolean): Location? =
        response.getFirstLocation(location, useMatchResult)

    fun toLocation(common: CommonData?, location: HciLocationData): Location = common.toLocation(location)

    fun getRevitalisationInfos(response: HciResponse?): List<RevitalisationInfo> = response.getRevitalisationInfos()
}
