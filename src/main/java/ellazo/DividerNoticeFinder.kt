package ellazo

import android.view.View
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

/**
 * Looks up the divider notice view inside the given notice view each time it is called.
 */
class DividerNoticeFinder(@JvmField val view: LocationSearchNoticeView) : () -> View {
    override fun invoke(): View = view.findViewById<View>(de.talnolor.android.R.id.divider_notice)
}
