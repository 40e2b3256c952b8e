package ellazo

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.rgbSetAlpha

/**
 * Writes a geometry's style (a [MapGeometry][de.talnolor.data.MapGeometry] or one feature's [MapStyle]) into the
 * GeoJSON layer styles of the Google map: fill and stroke colours with their opacities, the stroke width, the
 * z-index placed by the layer's [ZIndexTranslator] and the point icon. What the style leaves unset keeps the
 * layer's own value.
 */
object GeometryStyles {

    @JvmStatic
    fun apply(
        style: GeoStyleProvider,
        zIndexTranslator: ZIndexTranslator,
        context: Context,
        polygonStyle: GeoJsonPolygonStyle,
        lineStringStyle: GeoJsonLineStringStyle,
        pointStyle: GeoJsonPointStyle
    ) {
        style.fillColor?.let { color ->
            polygonStyle.fillColor = style.fillOpacity?.let { rgbSetAlpha(color, it) } ?: color
        }
        style.strokeColor?.let { color ->
            val stroke = style.strokeOpacity?.let { rgbSetAlpha(color, it) } ?: color
            polygonStyle.strokeColor = stroke
            lineStringStyle.color = stroke
        }
        style.strokeWidth?.let { width ->
            polygonStyle.strokeWidth = width.toFloat()
            lineStringStyle.width = width.toFloat()
        }
        style.zIndex?.let {
            val zIndex = zIndexTranslator.translate(it)
            polygonStyle.zIndex = zIndex
            lineStringStyle.zIndex = zIndex
            pointStyle.zIndex = zIndex
        }
        style.iconResName?.let { name ->
            pointStyle.icon = BitmapDescriptorFactory.fromBitmap(LocationResourceProvider(context, name).mapBitmap)
        }
    }
}
