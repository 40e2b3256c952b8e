package ellazo

import de.talnolor.data.Journey
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.ProductResourceProvider

/** A ride of the kids' journey list (view type 3): the journey and its product icon. */
class JourneyLegSection(val journey: Journey, val icon: ProductResourceProvider) : ListItemBase() {
    init {
        refresh()
    }

    override fun getItemType(): Int = 3

    /** A ride is drawn as a solid line without a marker. */
    override fun refresh() {
        setUpperLineStyle(LineStyle.SOLID)
        setLowerLineStyle(LineStyle.SOLID)
        setMarkerStyle(PerlView.MarkerStyle.NONE)
    }
}
