package ellazo

import de.talnolor.data.GisData
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.ShapeStyle
import de.talnolor.utils.ProductResourceProvider

/**
 * The route's polylines (MapData): one line per route segment, in the segment's own colours and line type
 * where its style sets them, else in the product's colours and [lineStyle]; highlighted for a train run.
 * Null when the route has no segments, so the caller draws a line through the stops instead.
 */
fun GisData?.toPolylineOptions(
    lineStyle: LineStyle,
    forTrainRun: Boolean,
    providerFactory: () -> ProductResourceProvider
): List<MapShape>? {
    val segments = this?.segments?.takeIf { it.isNotEmpty() } ?: return null
    val provider by lazy(providerFactory)
    return segments.map { segment ->
        val style = segment.line
        val foregroundColor = style?.foregroundColor?.takeIf { it != 0 } ?: provider.foregroundColor
        val backgroundColor = style?.backgroundColor?.takeIf { it != 0 } ?: provider.backgroundColor
        MapLine(segment.getGisRoute(), foregroundColor, backgroundColor).apply {
            if ((style?.lineType ?: lineStyle) == LineStyle.DOTTED) this.style = ShapeStyle.DOTTED_STROKED
            style?.let { zIndex = it.zIndex }
            highlight = forTrainRun
        }
    }
}
