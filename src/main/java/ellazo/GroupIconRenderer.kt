/*
 * Draws a group marker, one that holds several appearances, into a bitmap and returns it with an
 * anchor point, or null when no group icon applies. A layout is inflated and its background is
 * chosen by selection state. Each appearance becomes its own small icon in a product list, with at
 * most four icons plus a dots image. The view is then measured, laid out and drawn onto an ARGB
 * canvas, a favorite badge may be painted on top, and the anchor is derived from a bubble-tip
 * offset resource.
 */
package ellazo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType

class GroupIconRenderer(
    private val appContext: Context,
    private val markerGroup: MarkerAppearance,
    private val selected: Boolean,
) {

    suspend fun render(): RenderedIcon? {
        // No group icon is built for a single appearance or for DOT or SMALL sizes.
        if (markerGroup.appearances.size == 1 || markerGroup.style.markerSize == MarkerSize.DOT || markerGroup.style.markerSize == MarkerSize.SMALL) {
            return null
        }

        val inflater = appContext.resources
        val root =
            View.inflate(appContext, R.layout.haf_view_group_marker_layout, null)
        root.findViewById<View>(R.id.haf_map_marker_group_background)
            .setBackgroundResource(
                if (selected) R.drawable.haf_map_group_marker_selected else R.drawable.haf_map_group_marker
            )

        val productList = root.findViewById<LinearLayout>(R.id.haf_map_marker_group_product_list)
        // Each appearance is wrapped alone in a new MarkerAppearance that copies the group's style
        // except for OverlayMode.NONE, so every child icon is drawn with no overlay.
        markerGroup.appearances.map {
            ImageView(appContext).apply {
                setImageBitmap(
                    GroupIconHelper.createIcon(
                        appContext,
                        MarkerAppearance(
                            listOf(it),
                            MarkerStyle(
                                markerGroup.style.priority,
                                markerGroup.style.markerSize,
                                OverlayMode.NONE,
                                markerGroup.style.clusterMode,
                                markerGroup.style.productIcon
                            ),
                            LocationParamsType.NORMAL,
                            false,
                            0
                        )
                    ).bitmap
                )
            }
        }.let {
            // With more than four icons, only the first four are added and a dots image follows
            // them. For example, seven appearances give four icons plus dots, while exactly four
            // give four icons and no dots.
            if (it.size > 4) {
                it.subList(0, 4).forEach { productList.addView(it) }
                productList.addView(
                    ImageView(appContext)
                        .apply {
                            setImageResource(
                                // chosen by the position of the marker size in its enum
                                when (markerGroup.style.markerSize.ordinal) {
                                    2, 4 -> R.drawable.haf_map_marker_group_normal_dots
                                    3 -> R.drawable.haf_map_marker_group_large_dots
                                    else -> 0
                                }
                            )
                        }
                )
            } else {
                it.forEach { productList.addView(it) }
            }
        }

        // UNSPECIFIED specs let the view take its content's natural size. The measuredWidth and
        // measuredHeight read below come from this call.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val badgeInset = inflater.getDimensionPixelSize(
            when (markerGroup.style.markerSize.ordinal) {
                3 -> R.dimen.haf_map_marker_badge_inset_large
                2, 4 -> R.dimen.haf_map_marker_badge_inset_normal
                else -> 0
            }
        )
        val favoriteBadgeDiameter =
            inflater.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_diameter)
        val width = root.measuredWidth
        val bitmap = Bitmap.createBitmap(
            width,
            root.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(bitmap)

        // Layout must come after measure and before draw, so that the children have positions when
        // they are painted onto the canvas.
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        root.draw(c)
        if (markerGroup.locationType == LocationParamsType.FAVORITE) {
            // The last two arguments come from the diameter and the bitmap width. With a diameter
            // of 20 px and a width of 100 px, they are 20 and 80.
            GroupIconHelper.drawFavoriteBadge(
                appContext,
                c,
                badgeInset,
                favoriteBadgeDiameter,
                favoriteBadgeDiameter / 2 + 10,
                width - favoriteBadgeDiameter
            )
        }
        val bubbleTipOffset =
            inflater.getInteger(R.integer.haf_map_offset_bubble_tip)


        // X sits at the horizontal center. Y is the share of the height above the tip offset, so a
        // height of 100 with an offset of 10 gives 0.9.
        val anchor = PointF(
            0.5f,
            (c.height - bubbleTipOffset) / c.height.toFloat()
        )

        return RenderedIcon(bitmap, anchor)
    }
}
