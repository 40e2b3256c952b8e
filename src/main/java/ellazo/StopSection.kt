package ellazo

import de.talnolor.data.Stop
import de.talnolor.data.TalnolorDataTypes.LineStyle
import de.talnolor.ui.view.perl.PerlView

/**
 * A stop row of the kids' journey list (JourneyAdapter): view type 1 is a stop the trip departs
 * from, 2 one it arrives at; cancelStyle marks every row of a cancelled connection.
 */
open class StopSection(val stop: Stop, private val viewType: Int, val formatter: KidsFormatter, val cancelStyle: Boolean) : ListItemBase() {
    init {
        refresh()
    }

    override fun getItemType(): Int = viewType

    /** A big marker at the start, a small one at every other stop; no line above the start. */
    override fun refresh() {
        setUpperLineStyle(if (viewType == 0) LineStyle.NONE else LineStyle.SOLID)
        setLowerLineStyle(LineStyle.SOLID)
        setMarkerStyle(if (viewType == 0) PerlView.MarkerStyle.BIG else PerlView.MarkerStyle.SMALL)
    }

    /** Whether the stop's own departure (view types 0 and 1) or arrival (2) is cancelled. */
    fun isCancelled(): Boolean = if (viewType == 2) stop.isArrivalCanceled else stop.isDepartureCanceled
}
