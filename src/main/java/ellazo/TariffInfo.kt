/*
 * Builds map geometry for routes. createMapLines merges consecutive GIS segments into runs of
 * continuous points that share one style. It then turns each run into a MapLine whose colour,
 * width, stroke and z-order come from that style, dimmed when highlighted.
 * getRecommendedPaddingForSection derives a map padding from the start or destination marker icon
 * heights when the section opens or closes the connection.
 */
package ellazo

import android.content.Context
import android.graphics.Color
import de.talnolor.data.GeoPoint
import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.data.RouteSegment
import de.talnolor.data.RouteStyle
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.ShapeStyle
import de.talnolor.utils.sections
import de.talnolor.utils.ProductResourceProvider
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking

object TariffInfo {

    fun createMapLines(
        gisData: GisData,
        style: LineStyle,
        highlighted: Boolean,
        providerFactory: () -> ProductResourceProvider,
    ): ArrayList<MapLine>? {
        // Returns null rather than an empty list when there are no segments.
        val gis = gisData.segments.takeIf { it.isNotEmpty() } ?: return null
        val ProductResourceProvider = providerFactory.invoke()
        val segments: ArrayList<RouteSegment> = ArrayList()
        var routesLines = ArrayList<GeoPoint>()
        var prior: GeoPoint? = null
        var line: RouteStyle? = null
        // join consecutive segments that continue each other and share the same style
        for (load in gis) {
            val lines = ArrayList<RouteSegment>()
            // True when this segment does not start at the last point of the previous one; on the
            // first pass prior is null, so this is true but nothing is flushed because no points
            // are collected yet.
            val logicallyAddedSegment = load.getGisRoute().first() != prior
            val equalLines = load.line != line
            // A gap or a change of style closes the current run into a RouteSegment that carries
            // the previous style.
            if (logicallyAddedSegment || equalLines) {
                if (!routesLines.isEmpty()) {
                    lines.add(
                        RouteSegment(
                            routesLines,
                            line
                        )
                    )
                }
                routesLines = ArrayList()
            }
            routesLines.addAll(load.getGisRoute())
            prior = load.getGisRoute().last()
            line = load.line
            // The identity check on the final element flushes the last run, which no later
            // iteration would close.
            if (gis.last() === load) {
                lines.add(
                    RouteSegment(
                        routesLines,
                        line
                    )
                )
            }
            segments.addAll(lines)
        }

        val list = ArrayList<MapLine>(segments.size)
        for (crt in segments) {

            var cl = crt.line

            if (cl == null) {
                // Segments without their own style fall back to one derived from the requested
                // line style.
                cl =
                    ProductResourceProvider.makeStyledLineFromStyledIcon(style).copy()
            }

            val colorCookie: Int
            val width: Int
            if (highlighted) {
                val background = cl.backgroundColor
                // background at 50 % opacity
                colorCookie = Color.argb(
                    (50 * 255.0f / 100).roundToInt().coerceAtMost(255),
                    Color.red(background),
                    Color.green(background),
                    Color.blue(background)
                )
                width = 0
            } else {
                colorCookie = cl.backgroundColor
                width = cl.borderColor
            }

            val line = MapLine(crt.getGisRoute(), width, colorCookie)
            line.highlight = highlighted
            line.style = when {
                cl.lineType == LineStyle.DOTTED -> ShapeStyle.DOTTED_STROKED
                else -> ShapeStyle.SOLID_STROKED
            }
            line.zIndex = cl.zIndex
            list.add(line)
        }
        return list
    }

    fun getRecommendedPaddingForSection(
        context: Context,
        connection: Connection,
        conSection: Section
    ): Int? {
        // Blocks the calling thread until the marker icons are created.
        return runBlocking {
            val start =
                if (conSection == connection.sections().firstOrNull()) {
                    val res =
                        ProductResourceProvider(context, conSection)
                    MarkerIconFactory.createMarkerIcon(
                        context,
                        LocationParamsType.START,
                        res,
                        true
                    )?.height
                } else null
            val end = if (conSection == connection.sections().lastOrNull()) {
                val res =
                    ProductResourceProvider(context, conSection)
                MarkerIconFactory.createMarkerIcon(
                    context,
                    LocationParamsType.DESTINATION,
                    res,
                    true
                )?.height
            } else null
            // Half of the taller marker; for example, heights 40 and 60 give 30, and a section
            // that is neither first nor last yields null.
            listOfNotNull(start, end).maxOrNull()?.let { it / 2 }
        }
    }
}
