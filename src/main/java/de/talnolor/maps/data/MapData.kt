/*
 * Converts journeys, connections and saved locations into the shapes and markers a map can draw,
 * wrapped in an immutable MapData that also records which kind of result it came from. Each
 * builder in the companion object collects the location markers first, then the polylines. Lines
 * come from the GIS geometry through toPolylineOptions when it yields a result; otherwise a single
 * fallback MapLine is built from the stop coordinates, coloured by ProductResourceProvider.
 * Journey and connection builds drop every marker whose location has no geo point, and the config
 * flag for hiding stops without times is read once and shared by both.
 */
package de.talnolor.maps.data

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.content.ContextCompat
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.data.Journey
import de.talnolor.data.history.SmartLocation
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.ShapeStyle
import de.talnolor.utils.obtainResourceIdFromAttribute
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import de.talnolor.utils.sections
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.StyleUtils
import de.talnolor.utils.ProductResourceProvider
import ellazo.Connection
import ellazo.IvSection
import ellazo.JourneyCardData
import ellazo.MarkerIconFactory
import ellazo.ResultType
import ellazo.toPolylineOptions

/**
 * The MapData class is used to translate TalnoLor data into data interpretable by the map
 *
 * @param mapShapes the shapes to draw on the map
 * @param locations the location markers to show on the map
 * @param mapDataOrigin the data object the map data was generated from
 */
data class MapData(val mapShapes: List<MapShape> = emptyList(),
                   val locations: List<LocationParams> = emptyList(),
                   val mapDataOrigin: ResultType = ResultType.Unknown) {

    companion object {

        /**
         * Read once when the companion object is first initialised and reused by every later
         * build; when true, a stop is kept only if its arrival or departure time is above zero.
         */
        private val skipEmptyStops = MainConfig.instance.isHideStopsWithNoTimes

        /**
         * Builds map data for a [Journey]
         *
         * @param context context
         * @param journey the journey
         * @param forTrainRun true if the data is for a train run
         */
        suspend fun buildJourneyData(context: Application, journey: Journey, forTrainRun: Boolean): MapData {
            // Markers and lines are both derived from journey.allStops, independently of each
            // other, and the result is tagged with ResultType.Journey.
            val journeyLocationParams = extractRouteLocationParams(context, journey, forTrainRun)
            val lines = extractMapLines(context, journey, forTrainRun)
            return MapData(lines, journeyLocationParams, ResultType.Journey)
        }

        /**
         * Extracts the map lines for a [Journey]
         *
         * @param context context
         * @param journey the journey to extract the data from
         * @param forTrainRun true if the data is for a train run
         */
        private fun extractMapLines(context: Context, journey: Journey, forTrainRun: Boolean): List<MapShape> {
            // The GIS geometry is preferred; the fallback below runs when allStops or gisData is
            // null or toPolylineOptions itself returns null.
            return journey.allStops?.gisData?.toPolylineOptions(LineStyle.SOLID, forTrainRun) {
                ProductResourceProvider(context, journey)
            } ?: run {
                // The fallback is a straight line through the stops in order, skipping stops
                // without coordinates; with no stops it is a line with zero points.
                val points = (journey.allStops ?: emptyList()).mapNotNull { it.location.geoPoint }
                val provider = ProductResourceProvider(context, journey)
                var foregroundColor = provider.foregroundColor
                val lineBackgroundFromResource = MainConfig.instance.getBoolean("MAP_LINEBACKGROUND_FROM_RESOURCE", false)
                // A foreground colour of 0 is treated as unset and replaced by the route resource
                // colour, which the config flag can also force for every line.
                if (foregroundColor == 0 || lineBackgroundFromResource) {
                    foregroundColor = ContextCompat.getColor(context, R.color.haf_map_route_background)
                }
                listOf(MapLine(points, foregroundColor, provider.backgroundColor))
            }
        }

        /**
         * Extract the [LocationParams] from a [Journey] object
         *
         * @param context context
         * @param journey the journey to extract the data from
         * @param forTrainRun true if it is a train run
         */
        private suspend fun extractRouteLocationParams(context: Context, journey: Journey, forTrainRun: Boolean): List<LocationParams> {
            val journeyLocationParams = mutableListOf<LocationParams>()
            // Becomes 1 only when the first GIS segment produced a start marker, so the first stop
            // is skipped below and the start is not marked twice.
            var pathIndex = 0
            journeyLocationParams.addAll(
                // show markers (location + product logo) for each change
                journey.allStops?.gisData?.segments?.mapIndexedNotNull { index, segment ->
                    val styledProductIcon = segment.line?.startIcon
                    val location = segment.locations?.get(0)
                    if (styledProductIcon != null && location != null) {
                        val isFirst = index == 0
                        // The start segment's marker gets priority 4000, every later change marker
                        // 1000.
                        val iconPriority = if (isFirst) 4000 else 1000
                        val locationParamsType = if (isFirst) LocationParamsType.START else LocationParamsType.NORMAL
                        // This runs only when segment 0 has both a start icon and a location;
                        // otherwise pathIndex stays 0 and the first stop gets the START marker
                        // instead.
                        if (isFirst) pathIndex = 1
                        val icon = MarkerIconFactory.createMarkerIcon(context, locationParamsType,
                            ProductResourceProvider(context, styledProductIcon), false)
                        // The product icon's own zIndex is applied as an offset so its stacking
                        // order carries over to the marker.
                        LocationParams(
                            location,
                            type = locationParamsType,
                            bitmap = icon,
                            iconPriority = iconPriority
                        ).setZIndexOffset(styledProductIcon.zIndex.toFloat())
                    } else {
                        null
                    }
                } ?: emptyList())
            // show markers (location) for each intermediate stop or station
            val stops = (journey.allStops ?: emptyList()).drop(pathIndex)
            journeyLocationParams.addAll(stops.mapIndexedNotNull { index, stop ->
                val position = index + pathIndex
                val locationParamsType = when (position) {
                    // first stop
                    0 -> LocationParamsType.START
                    // last stop (destination)
                    stops.lastIndex + pathIndex -> LocationParamsType.DESTINATION
                    // stopover
                    else -> LocationParamsType.STOPOVER
                }
                // The icon is built for every stop, including those the condition below discards.
                val icon = MarkerIconFactory.createMarkerIcon(context, locationParamsType,
                    ProductResourceProvider(context, journey), false)
                // only show markers for stops with times if required by config
                if (!forTrainRun && (!skipEmptyStops || stop.arrivalTime > 0 || stop.departureTime > 0)) {
                    LocationParams(stop.location, type = locationParamsType, bitmap = icon).apply {
                        iconPriority = 4000
                    }
                } else {
                    null
                }
            })
            // Markers whose location lacks a geo point are dropped from both the change markers
            // and the stop markers.
            return journeyLocationParams.filter { it.location.geoPoint != null }
        }

        /**
         * Builds map data for a [Connection]
         *
         * @param context context
         * @param connection the connection
         * @param forTrainRun true if markers for the route segments and section starts should be shown
         * @param showDestination true if a marker for the destination should be shown
         */
        suspend fun buildConnectionData(context: Application, connection: Connection,
                                        forTrainRun: Boolean, showDestination: Boolean): MapData {
            // Selects which bitmap and diameter the destination marker uses further down.
            val showLocationMarkerOnTop = MainConfig.instance.getBoolean("MAP_ROUTE_SHOW_LOCATION_MARKER_ON_TOP", false)
            val journeyLocationParams = mutableListOf<LocationParams>()
            // Computed once; a location counts as a via point when it equals one of these via
            // locations.
            val viaLocations = connection.viaLocations()
            connection.sections().forEachIndexed { sectionIndex, section ->
                var startMarkerAdded = false
                if (forTrainRun) {
                    // show markers (location + product logo) for each route segment
                    journeyLocationParams.addAll(section?.gisData?.segments?.mapIndexedNotNull { index, segment ->
                        val location = segment.locations?.get(0)
                        // The sum is zero only for the first segment of the first section, so
                        // exactly that position can become START.
                        val locationParamsType = if (sectionIndex + index == 0) {
                            LocationParamsType.START
                        } else if (viaLocations.map { it.location }.contains(location)) {
                            LocationParamsType.VIA
                        } else {
                            LocationParamsType.NORMAL
                        }
                        if (location != null) {
                            // The icon factory may return null; then the segment yields no marker
                            // and startMarkerAdded stays false, which brings in the section start
                            // fallback.
                            MarkerIconFactory.createMarkerIcon(context, locationParamsType,
                                ProductResourceProvider(context, segment.line?.startIcon), true)?.let { icon ->
                                if (index == 0) startMarkerAdded = true
                                LocationParams(location, type = locationParamsType, bitmap = icon, iconPriority = 4000)
                                    .setZIndexOffset(segment.line?.startIcon?.zIndex?.toFloat() ?: 0f)
                            }
                        } else {
                            null
                        }
                    } ?: emptyList())
                    // section start without a route segment marker
                    if (!startMarkerAdded) {
                        // Places a marker at the section's departure when no segment marker
                        // covered it: START for the first section, NORMAL for the others.
                        val locationParamsType = if (sectionIndex == 0) LocationParamsType.START else LocationParamsType.NORMAL
                        val location = section.departure.location
                        val icon = MarkerIconFactory.createMarkerIcon(context, locationParamsType,
                            ProductResourceProvider(context, section), true)
                        journeyLocationParams.add(LocationParams(location, type = locationParamsType,
                            bitmap = icon, iconPriority = 4000))
                    }
                }
                // Sections that are JourneyCardData get intermediate stop markers; any other
                // section gets traffic markers only when it is an IvSection carrying traffic
                // information.
                if (section !is JourneyCardData) {
                    // show markers for traffic information
                    journeyLocationParams.addAll(if (section is IvSection && section.trafficInformation != null) {
                        // Each traffic marker bitmap is scaled to the change marker diameter.
                        section.trafficInformation.marker.map { marker ->
                            LocationParams(marker,
                                type = LocationParamsType.TRAFFIC,
                                bitmap = LocationResourceProvider(context, marker).mapBitmap.scale(
                                    context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter)),
                                iconPriority = 4000)
                        }
                    } else {
                        emptyList()
                    })
                } else {
                    // show markers for the intermediate stops, only for stops with times if required by config
                    journeyLocationParams.addAll(section.stops.drop(1).dropLast(1)
                        .filter { !skipEmptyStops || it.arrivalTime > 0 || it.departureTime > 0 }
                        .map { stop ->
                            val location = stop.location
                            val provider = ProductResourceProvider(context, section)
                            // The VIA or STOPOVER choice only picks the icon; the LocationParams
                            // is created with type STOPOVER either way. First and last stops are
                            // excluded, so sections with two or fewer stops add nothing here.
                            val locationParamsType = if (viaLocations.map { it.location }.contains(stop.location))
                                LocationParamsType.VIA
                            else
                                LocationParamsType.STOPOVER
                            val icon = MarkerIconFactory.createMarkerIcon(context, locationParamsType, provider, false)
                            LocationParams(location, type = LocationParamsType.STOPOVER, bitmap = icon,
                                iconPriority = 4000)
                        })
                }
            }
            if (showDestination) {
                var markerAttr = R.attr.mapProdMarkerB
                var markerDiameter = R.dimen.haf_map_marker_start_marker_diameter
                // With the flag off, the dedicated target marker and its diameter replace the
                // product marker and the start marker diameter.
                if (!showLocationMarkerOnTop) {
                    markerAttr = R.attr.mapLocationMarkerTarget
                    markerDiameter = R.dimen.haf_map_marker_target_diameter
                }
                val applicationContext = context.applicationContext
                // If no scaled bitmap can be obtained, the icon is null and the destination marker
                // is still added with a null bitmap.
                val icon = context.getScaledBitmapOrNull(applicationContext.obtainResourceIdFromAttribute(markerAttr),
                    context.resources.getDimensionPixelSize(markerDiameter))?.also { bitmap ->
                    // paint a dot behind the icon with the last section's background color
                    val lastSection = connection.getSection(connection.sectionCount - 1)
                    val paint = Paint()
                    paint.color = ProductResourceProvider(context, lastSection).backgroundColor
                    paint.style = Paint.Style.FILL
                    // DST_OVER draws the circle behind the existing pixels, so the coloured dot
                    // shows only where the icon bitmap is transparent.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                    val canvas = Canvas(bitmap)
                    // The dot is centred in the bitmap with a radius of half the configured dot
                    // diameter.
                    canvas.drawCircle(canvas.width / 2.0f, canvas.height / 2.0f,
                        context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_target_dot_diameter) / 2.0f,
                        paint)
                }
                // The destination is the arrival location of the last section, reached through
                // sectionCount - 1.
                journeyLocationParams.add(LocationParams(
                    connection.getSection(connection.sectionCount - 1).arrival.location,
                    type = LocationParamsType.DESTINATION,
                    bitmap = icon,
                    iconPriority = 4000))
            }
            val connectionPolylines = mutableListOf<MapShape>()
            connection.sections().forEach { section ->
                val lineStyle = (section as? IvSection)?.let(StyleUtils::getIvLineStyle) ?: LineStyle.SOLID
                // Unlike the journey builder, the GIS conversion here is always called with false
                // for the train run argument.
                val polylines = section.gisData.toPolylineOptions(lineStyle, false) {
                    ProductResourceProvider(context, section)
                } ?: run {
                    // Only JourneyCardData sections contribute inner stops; for other sections the
                    // fallback runs straight from departure to arrival.
                    val stops = (section as? JourneyCardData)?.stops?.drop(1)?.dropLast(1)
                        ?.mapNotNull { it.location.geoPoint } ?: emptyList()
                    // The fallback line is built from the departure point, then the inner
                    // stops, then the arrival point, with missing geo points removed.
                    val withDeparture = listOf(section.departure.location.geoPoint) + stops
                    // For example a departure with coordinates, three inner stops of which one
                    // lacks coordinates, and an arrival with coordinates give a line of four
                    // points.
                    val points = (withDeparture + listOf(section.arrival.location.geoPoint)).filterNotNull()
                    var foregroundColor = ProductResourceProvider(context, section).foregroundColor
                    val lineBackgroundFromResource = MainConfig.instance.getBoolean("MAP_LINEBACKGROUND_FROM_RESOURCE", false)
                    if (foregroundColor == 0 || lineBackgroundFromResource) {
                        foregroundColor = ContextCompat.getColor(context, R.color.haf_map_route_background)
                    }
                    val line = MapLine(points, foregroundColor, ProductResourceProvider(context, section).backgroundColor)
                    // The dotted style is mapped onto the line only in this fallback path; GIS
                    // lines get it through toPolylineOptions.
                    if (lineStyle == LineStyle.DOTTED) {
                        line.style = ShapeStyle.DOTTED_STROKED
                    }
                    listOf(line)
                }
                // lines for the traffic information segments, red if no color is set
                val trafficLines = (section as? IvSection)?.trafficInformation?.segments?.map { segment ->
                    val points = segment.points
                    val style = segment.style
                    // A missing style or a colour of 0 falls back to red.
                    val color = style?.color?.takeIf { it != 0 } ?: Color.RED
                    // Traffic lines have no background colour, and take their zIndex from the
                    // segment style when one is set.
                    MapLine(points, color, 0).apply {
                        style?.let { zIndex = it.zIndex }
                    }
                } ?: emptyList()
                // Per section, the traffic lines are added before the route lines, and sections
                // keep their connection order.
                connectionPolylines.addAll(trafficLines + polylines)
            }
            // As with journeys, markers without a geo point are removed before the data is
            // returned.
            return MapData(connectionPolylines, journeyLocationParams.filter { it.location.geoPoint != null },
                ResultType.Connection)
        }

        /**
         * Create MapData from a SmartLocation
         */
        suspend fun from(context: Context, smartLocation: SmartLocation, locationParamsType: LocationParamsType): MapData {
            // A location without coordinates yields empty map data with the default Unknown
            // origin.
            if (smartLocation.location.geoPoint == null) return MapData()

            val icon = MarkerIconFactory.createTakeMeMarkerIcon(context, smartLocation)
            val locationParams = LocationParams(smartLocation.location, type = locationParamsType, bitmap = icon)
            // The marker is lowered by 0.001 in z order so markers at the default level draw over
            // it.
            locationParams.incZIndex(-0.001f)
            locationParams.iconPriority = 4000
            // Only a single marker is returned, with no shapes and the origin left as Unknown.
            return MapData(locations = listOf(locationParams))
        }
    }
}
