/*
 * A list item of type 6 that draws an IvSection as a plain line. refresh applies the section's
 * line style to both line halves, fills every segment with one background color and hides the
 * marker.
 */
package ellazo

import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.StyleUtils
import de.talnolor.utils.StyledLineResourceProvider

class StyledLineSection(section: IvSection, resourceProvider: StyledLineResourceProvider) : ListItemBase() {
    public override fun getItemType(): Int {
        return 6
    }

    val resourceProvider: StyledLineResourceProvider

    val section: IvSection
    init {
        this.section = section
        this.resourceProvider = resourceProvider
    }

    public override fun refresh() {
        val lineStyle = StyleUtils.getIvLineStyle(section)
        setUpperLineStyle(lineStyle)
        setLowerLineStyle(lineStyle)
        // The upper, lower and middle segments all take this same color.
        val lineBackgroundColor = resourceProvider.lineBackgroundColor
        upperFirst.value = lineBackgroundColor
        setLowerFirst(lineBackgroundColor)
        middleFirst.value = lineBackgroundColor
        setMarkerStyle(PerlView.MarkerStyle.NONE)
    }
}
