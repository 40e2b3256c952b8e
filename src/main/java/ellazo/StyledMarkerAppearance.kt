/*
 * Describes how a map marker is drawn: one or more icon resources with optional colors, plus
 * style, marker type, selection and cluster size. The Factory chooses the icons: clusters use the
 * style's cluster icon, the PROD overlay uses one icon per distinct product class, and a null
 * result falls back to the location's generic icon.
 */
package ellazo

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.ProductResourceProvider

data class StyledMarkerAppearance(
  val drawables: List<DrawableAppearance>,
  val style: MapMarkerStyleConfig,
  val markerType: LocationParamsType,
  val applyAccessibilityPadding: Boolean = true,
  val selected: Boolean = false,
  val clusterSize: Int = 1,
) {
  /**
   * Returns the drawable of the first entry in the list, or null if there is none or it is 0
   */
  fun getDrawableResource(): Int? {
    // A missing first entry and a drawable of 0 both give null, so a list whose first drawable is
    // 0 returns null even if later entries are nonzero.
    return drawables.firstOrNull()?.drawable.takeIf { it != 0 }
  }

  data class DrawableAppearance(
    @DrawableRes
    val drawable: Int,
    @ColorInt
    val backgroundColor: Int?,
    val foregroundColor: Int?,
  )

  /**
   * Factory for creating appearance objects for a given location and configuration.
   */
  object Factory {
    fun create(
      context: Context,
      locationParams: LocationParams,
      style: MapMarkerStyleConfig
    ): StyledMarkerAppearance {
      // A cluster without a cluster icon yields an empty list rather than null, so it never
      // reaches the generic fallback; only the PROD and else branches can.
      val appearances = when {
        locationParams.type == LocationParamsType.CLUSTER -> {
          getForCluster(context, style)
        }
        style.overlayMode == OverlayMode.PROD -> {
          getForProdDrawables(context, locationParams)
        }
        else -> null
      } ?: getForGenericDrawables(context, locationParams, style)

      return StyledMarkerAppearance(
        drawables = appearances,
        style = style,
        markerType = locationParams.type,
        selected = locationParams.selected,
        clusterSize = locationParams.clusteredLocations.size
      )
    }

    private fun getForCluster(
      context: Context,
      style: MapMarkerStyleConfig
    ): List<DrawableAppearance> {
      return style.clusterIcon?.let {
        ProductResourceProvider(context, it).run {
          listOf(
            DrawableAppearance(
              drawable = mapDrawableResourceId,
              backgroundColor = backgroundColor,
              foregroundColor = foregroundColor
            )
          )
        }
      } ?: emptyList()
    }

    private fun getForProdDrawables(
      context: Context,
      locationParams: LocationParams,
    ): List<DrawableAppearance>? {
      // Gives null instead of an empty list when no product has a nonzero map drawable, letting
      // create fall back; products sharing a class contribute only the first one's icon.
      return locationParams.location.products
        .distinctBy { it.productClass }
        .map { ProductResourceProvider(context, it) }
        .map { DrawableAppearance(it.mapDrawableResourceId, it.backgroundColor, it.foregroundColor) }
        .filter { it.drawable != 0 }
        .takeUnless { it.isEmpty() }
    }

    private fun getForGenericDrawables(
      context: Context,
      locationParams: LocationParams,
      style: MapMarkerStyleConfig
    ): List<DrawableAppearance> {
      val location = locationParams.location
      val locationResourceProvider = LocationResourceProvider(context, location)
      val drawable = locationResourceProvider.mapDrawableResource
      // A color of 0 becomes null, so it is treated the same as an absent icon.
      val backgroundColor = location.icon?.backgroundColor.takeIf { it != 0 }
      val foregroundColor = location.icon?.foregroundColor.takeIf { it != 0 }

      return listOf(
        DrawableAppearance(
          drawable = drawable,
          backgroundColor = backgroundColor,
          foregroundColor = foregroundColor
        )
      )
    }
  }
}
