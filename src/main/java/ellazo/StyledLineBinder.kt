/*
 * A base list item whose refresh copies the provider's line background colour into three inherited
 * values, then applies the provider's line style to the upper and lower lines.
 */
package ellazo

import de.talnolor.utils.StyledLineResourceProvider

abstract class StyledLineBinder(val resourceProvider: StyledLineResourceProvider) : ListItemBase() {

    override fun refresh() {
        val resourceProvider = resourceProvider

        upperFirst.value = resourceProvider.lineBackgroundColor

        val text = middleFirst
        text.setValue(resourceProvider.lineBackgroundColor)

        lowerFirst.setValue(resourceProvider.lineBackgroundColor)

        setUpperLineStyle(resourceProvider.lineStyle)

        setLowerLineStyle(resourceProvider.lineStyle)
    }
}
