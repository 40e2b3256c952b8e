/*
 * Maps a map shape style to a polyline stroke pattern. Dotted gives dots with gaps of 10, dashed
 * gives dashes and gaps of 20 each, and every other style gives null.
 */
package ellazo

import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import de.talnolor.maps.ShapeStyle

object ShapeStyleMapper {
    @JvmStatic
    fun dashPatternFor(style: ShapeStyle) = when(style) {
        ShapeStyle.DOTTED_STROKED -> arrayListOf<PatternItem>(Dot(), Gap(10f))
        ShapeStyle.DASHED_STROKED -> arrayListOf<PatternItem>(Dash(20f), Gap(20f))
        else -> null
    }
}
