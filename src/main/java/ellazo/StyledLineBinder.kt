package ellazo

import de.talnolor.utils.StyledLineResourceProvider

/**
 * Binds the provider's line background colour and line style to both text styles and both line
 * styles of the item.
 */
abstract class StyledLineBinder(val resourceProvider: StyledLineResourceProvider) : ListItemBase() {

    override fun applyStyle() {
        // Local copy so each read below sees the same provider reference.
        val resourceProvider = resourceProvider

        setLineColor(resourceProvider.lineBackgroundColor)

        val text = text0Style
        text.setValue(resourceProvider.lineBackgroundColor)

        text1Style.setValue(resourceProvider.lineBackgroundColor)

        setPrimaryLineStyle(resourceProvider.lineStyle)

        setSecondaryLineStyle(resourceProvider.lineStyle)
    }
}
