package ellazo

import de.talnolor.data.Stop
import de.talnolor.ui.view.perl.PerlView

object StopoverPerl {
    /** A stopover's perl: the section's line through the stop, with a small marker ([big]: a big one). */
    class ViewModel(section: Section, val stop: Stop, private val big: Boolean, style: PerlStyle) :
        StyledLineBinder(style.forSection(section)) {
        override fun refresh() {
            super.refresh()
            setMarkerStyle(if (big) PerlView.MarkerStyle.BIG else PerlView.MarkerStyle.SMALL)
        }

        override fun getItemType() = -1
    }
}
