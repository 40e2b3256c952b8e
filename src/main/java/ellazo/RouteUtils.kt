package ellazo

import de.talnolor.data.AltitudeInfo
import de.talnolor.data.GisData
import de.talnolor.data.Location
import de.talnolor.data.RouteSegment
import de.talnolor.data.TalnolorMessage

object RouteUtils {
    /**
     * Builds the [GisData] of a connection section. Without a route of its own, the route lines
     * are taken from the child sections.
     */
    @JvmStatic
    fun toLocation(connectionSection: ConnectionSection, commonData: CommonData): GisData {
        val gisRoute = connectionSection.gis
        val context = gisRoute?.ctx.orEmpty()
        // A missing route or a missing descr both give false.
        val hasPolyDefined = gisRoute?.getDescr ?: false
        val poly = gisRoute?.getPoly == true
        // Without a route all four altitude values are null, not zero.
        val altitudeInfo = gisRoute?.let { route ->
            AltitudeInfo(
                route.minAlt,
                route.maxAlt,
                route.negAlt,
                route.posAlt
            )
        } ?: AltitudeInfo(null, null, null, null)
        val routeInfo = gisRoute?.polyG
        val routeLines = when {
            // The section's own polyG wins; child polylines are used only when it has none,
            // concatenated in child order.
            gisRoute != null && routeInfo != null -> mapStops(routeInfo, commonData)
            else -> {
                connectionSection.childSections?.let { sections ->
                    sections.mapNotNull { it.gis?.polyG }
                        .flatMap { mapStops(it, commonData) }
                } ?: emptyList()
            }
        }
        val routeDirections = gisRoute?.segL?.map { RouteSmallSegment(it, commonData) }
        val places: List<TalnolorMessage> = if (gisRoute == null) {
            emptyList()
        } else {
            collectPlaces(commonData, gisRoute)
        }
        return GisData(context, hasPolyDefined, poly, altitudeInfo, routeLines, routeDirections ?: emptyList(), places)
    }

    @JvmStatic
    fun collectPlaces(
        commonData: CommonData,
        gisRoute: GisRoute
    ): ArrayList<TalnolorMessage> {
        return ArrayList<TalnolorMessage>().apply {
            // The dirTxt messages come first, then each segment's msgL in segment order; null
            // segments are skipped.
            addMessagesWithOffset(gisRoute.msgL, commonData, false, null)
            gisRoute.segL?.filterNotNull()?.forEach { segment ->
                addMessagesWithOffset(segment.msgL, commonData, false, null)
            }
        }
    }

    @JvmStatic
    fun mapStops(
        routeInfo: PolyG,
        commonData: CommonData
    ): ArrayList<RouteSegment> {
        // Each edgeL entry indexes commonData.polylines. Out-of-range indices and polylines
        // without ctx are skipped, so edgeL [0, 5] with three polylines yields at most one
        // segment.
        return routeInfo.polyXL.mapNotNullTo(ArrayList()) { edgeId ->
            commonData.polylines.getOrNull(edgeId.toInt())?.let { polyline ->
                val ctx = polyline.crdEncYX ?: return@mapNotNullTo null
                // Stops whose location index is out of range or that map to null are dropped; if a
                // stop index repeats, the last location wins.
                val stopLookup = polyline.ppLocRefL.associate { stopPart ->
                    val stopIndex = stopPart.ppIdx
                    val locationIndex = stopPart.locX
                    val location = commonData.locations
                        .getOrNull(locationIndex)
                        ?.let { commonData.toLocation(it) }
                    stopIndex to location
                }.filterValues { it != null }
                    .mapValues { it.value!! }
                // An unknown style index gives a null style instead of failing.
                val polyStyle = commonData.styles.getOrNull(polyline.lDrawStyleX ?: -1)?.let { style ->
                    style.toPolylineStyle(commonData, null)
                }
                RouteSegment(polyStyle, ctx, stopLookup)
            }
        }
    }
}
