package de.talnolor.data

import de.talnolor.data.TalnolorDataTypes.LineStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name and the short field names are the encoded keys. Renaming any of them stops
 * existing encoded data from being read.
 */
@Serializable
@SerialName("de.talnolor.data.StyledLine")
data class RouteStyle(@SerialName("fg") val foregroundColor: Int = 0,
                      @SerialName("bg") val backgroundColor: Int = 0,
                      @SerialName("brd") val borderColor: Int = 0,
                      @SerialName("z") val zIndex: Int = 0,
                      @SerialName("lsty") val lineType: LineStyle = LineStyle.SOLID,
                      @SerialName("sico") val startIcon: StyledProductIcon? = null,
                      @SerialName("eico") val endIcon: StyledProductIcon? = null,
                      @SerialName("fbck") val fallbackNeeded: Boolean = false)
{
    companion object
    {
        /**
         * Creates a styled line.
         * @param icon Base icon Id. The icon is tagged to the start of the route
         * @param shortName shown text in the icon
         * @param longName describes the icon e.g. for the accessibility
         * @param lineType see [LineStyle]
         */
        fun create(icon: String, shortName: String, longName: String, lineType: LineStyle): RouteStyle
        {
            // The colours stay 0 and fallbackNeeded is true; only the fallback start icon carries
            // the line's look.
            val styledProductIcon = StyledProductIcon.fallbackIcon(icon, shortName, longName)
            return RouteStyle(lineType = lineType, startIcon = styledProductIcon, endIcon = null, fallbackNeeded = true)
        }

        /**
         * Creates a styled line.
         * @param styledProductIcon the shown product icon in style, tagged to the start of the route
         * @param lineStyle see [LineStyle]
         */
        fun ofProductIcon(styledProductIcon: StyledProductIcon, lineStyle: LineStyle): RouteStyle
        {
            // The colours are copied from the icon. zIndex stays 0 and there is no end icon.
            return RouteStyle(lineType = lineStyle,
                              foregroundColor = styledProductIcon.foregroundColor,
                              backgroundColor = styledProductIcon.backgroundColor,
                              borderColor = styledProductIcon.borderColor,
                              fallbackNeeded = false,
                              startIcon = styledProductIcon)
        }

        /**
         * Creates a styled line with the line type set to solid.
         * see docs of [ofProductIcon] for more infos
         */
        fun ofProductIconSolid(styledProductIcon: StyledProductIcon): RouteStyle
        {
            return ofProductIcon(styledProductIcon, LineStyle.SOLID)
        }
    }

    /**
     * Prints "StyledLine", matching the serial name rather than the class name.
     */
    override fun toString(): String =
        "StyledLine(foregroundColor=$foregroundColor, backgroundColor=$backgroundColor, borderColor=$borderColor, zIndex=$zIndex" +
                ", lineType=$lineType, startIcon=$startIcon, endIcon=$endIcon, isFallbackNeeded=$fallbackNeeded)"
}
