package ellazo

import de.talnolor.maps.ShapeStyle

object ShapeStyleMapper {
    @JvmStatic
    fun dashPatternFor(style: ShapeStyle) = when(style) {
        // Dots separated by 10-unit gaps; dashes use equal 20-unit dash and gap.
        ShapeStyle.DOTTED_STROKED -> arrayListOf<StrokePatternItem>(DotPatternItem(), GapPatternItem(10f))
        ShapeStyle.DASHED_STROKED -> arrayListOf<StrokePatternItem>(DashPatternItem(20f), GapPatternItem(20f))
        else -> null
    }
}
