package ellazo

import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import de.talnolor.maps.ShapeStyle

/** The Google map's stroke pattern for a shape style: none (a solid stroke), dots or dashes. */
object ShapePatterns {
    @JvmStatic
    fun fromStyle(style: ShapeStyle): List<PatternItem>? = when (style) {
        ShapeStyle.SOLID_STROKED -> null
        ShapeStyle.DOTTED_STROKED -> listOf(Dot(), Gap(10f))
        ShapeStyle.DASHED_STROKED -> listOf(Dash(20f), Gap(10f))
    }
}
