/*
 * Renders a map geometry's GeoJSON on a map overlay and checks taps against what it last drew. The
 * GeoJSON is decoded once, at construction. Each draw walks its features, projects their
 * coordinates to pixels, and collects them in a fresh PaintBatch of fill paths, line paths and
 * icons. It then paints fills, outlines, lines and icons in that order. The batch from the latest
 * draw is kept, so hitTest checks taps against the same pixel shapes and returns false until draw
 * has run once.
 */
package ellazo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.Log
import android.view.MotionEvent
import de.talnolor.data.GeoPoint
import de.talnolor.data.MapGeometry
import de.talnolor.haconmap.view.MapView
import de.talnolor.utils.rgbSetAlpha
import de.talnolor.utils.LocationResourceProvider
import kotlinx.serialization.SerializationException

class GeoJsonLayer(private val geometry: MapGeometry) : Overlay() {
    /**
     * Pixel-space shapes collected during one draw: polygons go to fillablePaths, lines to
     * strokeOnlyPaths and points to icons.
     */
    private class PaintBatch(
        val strokeOnlyPaths: MutableList<Path> = ArrayList(),
        val fillablePaths: MutableList<Path> = ArrayList(),
        val icons: MutableList<MapIcon> = ArrayList()
    )

    /**
     * Set at the end of each draw and null until the first one.
     */
    private var batch: PaintBatch? = null

    /**
     * Malformed JSON is logged and replaced by an empty collection, so the layer then draws
     * nothing and never reports a hit.
     */
    private val geoJson: GeoJson = try {
        JsonCodec.decodeFromString(GeoJson.serializer(), geometry.geoJson.toString())
    } catch (ex: SerializationException) {
        Log.e("GeoJson", "invalid geojson", ex)
        FeatureCollection()
    }
    /**
     * A missing fillColor leaves color 0, which draw treats as no fill; when fillOpacity is
     * present, rgbSetAlpha applies it to the colour.
     */
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        geometry.fillColor?.let {
            geometry.fillOpacity?.let { alpha ->
                color = rgbSetAlpha(it.toInt(), alpha.toDouble())
            } ?: run {
                color = it.toInt()
            }
        } ?: kotlin.run { color = 0 }
    }
    /**
     * Line width defaults to 10 and colour to black; strokeOpacity is applied the same way as
     * fillOpacity.
     */
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = geometry.strokeWidth?.toFloat() ?: 10F
        geometry.strokeColor?.let {
            geometry.strokeOpacity?.let { alpha ->
                color = rgbSetAlpha(it.toInt(), alpha.toDouble())
            } ?: run {
                color = it.toInt()
            }
        } ?: kotlin.run { color = Color.BLACK }
    }
    /**
     * Scratch point shared by every projection call; appendPolyline reads each result before the
     * next call overwrites it.
     */
    private val tmpPoint = Point()

    override fun draw(canvas: Canvas, mapView: MapView) {
        val projection = mapView.projection
        val batch = PaintBatch()
        val context = mapView.context
        when (val obj = geoJson) {
            is Feature -> obj.geometry?.let { geometry ->
                addGeometry(
                    context,
                    batch,
                    geometry,
                    projection
                )
            }
            is FeatureCollection -> obj.features.forEach {
                it.geometry?.let { geometry ->
                    addGeometry(
                        context,
                        batch,
                        geometry,
                        projection
                    )
                }
            }
            is Geometry -> addGeometry(
                context,
                batch,
                obj,
                projection
            )
        }
        val fillPaint1 = fillPaint
        // The fill pass is skipped when the colour is 0, such as when no fillColor was given;
        // polygons still get their outline below.
        if (fillPaint1.color != 0) {
            batch.fillablePaths.forEach {
                canvas.drawPath(
                    it,
                    fillPaint1
                )
            }
        }
        // Outlines are drawn only after all fills, so a later polygon's fill cannot cover an
        // earlier polygon's border.
        batch.fillablePaths.forEach {
            canvas.drawPath(
                it,
                strokePaint
            )
        }
        batch.strokeOnlyPaths.forEach {
            canvas.drawPath(
                it,
                strokePaint
            )
        }
        // Icons are drawn last, so they sit above every shape.
        batch.icons.forEach {
            it.draw(canvas, mapView)
        }

        // Kept for hitTest, whose pixel positions then match this frame's projection.
        this.batch = batch
    }

    override fun hitTest(event: MotionEvent?, view: MapView?): Boolean {
        if (event == null) return false
        val batch = batch ?: return false
        // Icons are tested first, so a tap on an icon wins over the shapes beneath it.
        if (batch.icons.any {
                it.hitTest(event, view)
            }) return true
        // The same Region and bounds are reused for every candidate path, because setPath and
        // computeBounds overwrite them each time.
        val region = Region()
        val bounds = RectF()
        return (batch.strokeOnlyPaths.map { line ->
            Path().also { outline -> strokePaint.getFillPath(line, outline) }
        } + batch.fillablePaths).any {
            // The clip region is the path's rounded-out bounds, so Region.setPath keeps the whole
            // shape. A line is first widened to its stroke outline, so the region covers the drawn stroke.
            it.computeBounds(bounds, true)
            val rect = Rect()
            bounds.roundOut(rect)
            region.setPath(it, Region(rect))
            region.contains(event.x.toInt(), event.y.toInt())
        }
    }

    protected fun appendPolyline(
        projection: MapView.Projection,
        ret: Path,
        coordinates: List<GeoPoint>
    ) {
        // Precondition: coordinates must not be empty, since coordinates[0] throws otherwise;
        // callers pass at least 2 points. moveTo starts a new subpath, so repeated calls on one
        // Path add separate pieces.
        var start = coordinates[0]
        var p0 = projection.toPixels(start, tmpPoint)
        ret.moveTo(p0.x.toFloat(), p0.y.toFloat())

        for (c in coordinates.drop(1)) {
            val pt = projection.toPixels(c, tmpPoint)
            ret.lineTo(pt.x.toFloat(), pt.y.toFloat())
        }
    }

    private fun addGeometry(
        context: Context,
        batch: PaintBatch,
        shape: Geometry,
        projection: MapView.Projection
    ) {
        when (shape) {
            is Polygon -> {
                addPolygon(batch, shape.rings, projection)
            }
            is MultiPolygon -> {
                for (rings in shape.polygons) addPolygon(batch, rings, projection)
            }
            is GeometryCollection -> {
                // Nested collections recurse, and all of them feed the same batch.
                for (geometry in shape.geometries) addGeometry(
                    context,
                    batch,
                    geometry,
                    projection
                )
            }
            is LineString -> {
                // A single point cannot form a line, so a LineString with fewer than 2 points adds
                // nothing.
                batch.strokeOnlyPaths.let { paths ->
                    if (shape.coordinates.size < 2) return@let
                    val path = Path()
                    appendPolyline(projection, path, shape.coordinates)
                    paths.add(path)
                }
            }
            is MultiLineString -> {
                // All lines share one Path as separate subpaths. Lines under 2 points are skipped,
                // and the path is added even when every line was skipped, which leaves it empty.
                batch.strokeOnlyPaths.let { paths ->
                    val path = Path()
                    for (c in shape.lines) {
                        if (c.size < 2) continue
                        appendPolyline(projection, path, c)
                    }
                    paths.add(path)
                }
            }
            is PointGeometry -> {
                batch.icons.add(
                    createIcon(
                        context,
                        shape.coordinates
                    )
                )
            }
            is MultiPoint -> {
                batch.icons.addAll(shape.coordinates.map {
                    createIcon(
                        context,
                        it
                    )
                })
            }
        }
    }

    private fun addPolygon(
        batch: PaintBatch,
        rings: List<List<GeoPoint>>,
        projection: MapView.Projection
    ) {
        run {
            val path = Path()
            // EVEN_ODD makes inner rings cut holes: a point inside both the outer ring and one
            // hole is crossed twice, so it stays unfilled.
            path.fillType = Path.FillType.EVEN_ODD
            for (outer in rings) {
                // A closed ring repeats its first point, so a triangle [A,B,C,A] has 4 points;
                // shorter rings are skipped.
                if (outer.size < 4) continue
                appendPolyline(projection, path, outer)
                path.close()
            }
            batch.fillablePaths.add(path)
        }
    }

    private fun createIcon(context: Context, point: GeoPoint): MapIcon {
        // Without iconResName the bitmap is null; each call builds its own provider and calls
        // getMapBitmap again, once per point on every draw.
        val bitmap = geometry.iconResName?.let { name ->
            LocationResourceProvider(context, name).getMapBitmap()
        }
        return MapIcon(context, point, geometry.title, bitmap)
    }
}
