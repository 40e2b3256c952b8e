package de.talnolor.data

import de.talnolor.proguard.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Icon configuration for transportation products with optional styling capabilities.
 *
 * This serializable configuration allows customizing icon appearance through various properties
 * like colors, background, and z-index.
 *
 * @property iconResource Icon resource name
 * @property backgroundResource Background drawable resource
 * @property foregroundColor Color for the icon itself (0 = default color)
 * @property backgroundColor Background color
 * @property borderColor Border color
 * @property zIndex Display order
 * @property shortText Brief text representation
 * @property longText Detailed text representation
 * @property shape Shape type
 * @property accessibilityText Text description for accessibility
 * @property imageUrl Image url
 */
@Keep
@Serializable
data class StyledProductIcon(
    @JsonNames("res")
    val iconResource: String? = null,
    @JsonNames("bres")
    val backgroundResource: String? = null,
    @JsonNames("fg")
    val foregroundColor: Int = DEFAULT_COLOR,
    @JsonNames("bg")
    val backgroundColor: Int = DEFAULT_COLOR,
    @JsonNames("brd")
    val borderColor: Int = DEFAULT_COLOR,
    @JsonNames("z")
    val zIndex: Int = 0,
    @JsonNames("sn")
    val shortText: String? = null,
    @JsonNames("ln")
    val longText: String? = null,
    val shape: ShapeType? = null,
    val accessibilityText: String? = null,
    val imageUrl: String? = null,
) {
    companion object {
        /** Special value indicating default color */
        const val DEFAULT_COLOR = 0

        /**
         * Create a copy of an icon with optional overrides; unset values are taken from the base icon.
         *
         * @param icon Base icon configuration
         * @param foregroundColor Overriding color
         * @return Updated icon configuration
         */
        fun copyIcon(
            icon: StyledProductIcon? = null,
            iconResource: String? = icon?.iconResource,
            backgroundResource: String? = icon?.backgroundResource,
            foregroundColor: Int? = icon?.foregroundColor,
            backgroundColor: Int? = icon?.backgroundColor,
            borderColor: Int? = icon?.borderColor,
            zIndex: Int? = icon?.zIndex,
            shortText: String? = icon?.shortText,
            longText: String? = icon?.longText,
            shape: ShapeType? = icon?.shape,
        ): StyledProductIcon {
            // accessibilityText and imageUrl are not parameters here, so the copy always has them
            // null, even when the base icon set them.
            return StyledProductIcon(
                iconResource = iconResource,
                backgroundResource = backgroundResource,
                foregroundColor = foregroundColor ?: DEFAULT_COLOR,
                backgroundColor = backgroundColor ?: DEFAULT_COLOR,
                borderColor = borderColor ?: DEFAULT_COLOR,
                zIndex = zIndex ?: 0,
                shortText = shortText,
                longText = longText,
                shape = shape,
            )
        }

        /**
         * Create a simple fallback icon configuration.
         *
         * @param icon Basic icon resource name
         * @param shortName Short text representation
         * @param longName Detailed text description
         * @return Configured icon instance
         */
        @JvmStatic
        fun fallbackIcon(icon: String, shortName: String, longName: String): StyledProductIcon {
            // Every other field keeps its constructor default: all colours DEFAULT_COLOR, zIndex
            // 0, and no shape, background, accessibility text or image URL.
            return StyledProductIcon(iconResource = icon, shortText = shortName, longText = longName)
        }
    }

    object Serializer : KSerializer<StyledProductIcon> by StyledProductIcon.serializer()
}
