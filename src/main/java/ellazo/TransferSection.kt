package ellazo

import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.ProductResourceProvider

/** A walk (view type 4) or other transfer (5) of the kids' journey list, with its icon. */
class TransferSection(val icon: ProductResourceProvider, val isWalk: Boolean) : ListItemBase() {
    init {
        refresh()
    }

    override fun getItemType(): Int = if (isWalk) 4 else 5

    /** A walk or transfer is drawn as a dotted line without a marker. */
    override fun refresh() {
        setUpperLineStyle(LineStyle.DOTTED)
        setLowerLineStyle(LineStyle.DOTTED)
        setMarkerStyle(PerlView.MarkerStyle.NONE)
    }
}
