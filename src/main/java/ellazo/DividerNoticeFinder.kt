package ellazo

import android.view.View
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

/**
 * Looks up the divider notice view inside the given notice view each time it is called; the result
 * can be null.
 */
class DividerNoticeFinder(@JvmField val view: LocationSearchNoticeView) : () -> Any? {
    override fun invoke(): Any? = view.findViewById<View>(de.talnolor.android.R.id.divider_notice)
}
