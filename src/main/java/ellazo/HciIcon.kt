/*
 * Describes an icon as a serializable value whose properties are read from and written under short
 * serial names, with separate colour fields for normal and dark mode.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes, and the serial name is
 * fixed by the annotation rather than the class name; the internal constructor limits direct
 * creation to this module.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIIcon")
class HciIcon internal constructor(
    @SerialName(value = "bg") val background: HciColor? = null,
    @SerialName(value = "bgDM") val backgroundDarkMode: HciColor? = null,
    @SerialName(value = "brd") val border: HciColor? = null,
    @SerialName(value = "brdDM") val borderDarkMode: HciColor? = null,
    @SerialName(value = "fg") val foreground: HciColor? = null,
    @SerialName(value = "fgDM") val foregroundDarkMode: HciColor? = null,
    @SerialName(value = "res") val resource: String? = null,
    @SerialName(value = "shp") val shape: HciShapeType = HciShapeType.U,
    @SerialName(value = "shpRes") val shapeResource: String? = null,
    @SerialName(value = "sty") val style: StyleType = StyleType.U,
    @SerialName(value = "txt") val text: String? = null,
    @SerialName(value = "txtA") val textAlt: String? = null,
    @SerialName(value = "txtS") val textShort: String? = null,
    @SerialName(value = "urlX") val urlX: Int? = null,
    @SerialName(value = "zIdx") val zIndex: Int? = null)

/**
 * LFbcIcon refers to this same class.
 */
typealias LFbcIcon = HciIcon
