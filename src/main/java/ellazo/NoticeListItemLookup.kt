package ellazo

import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

/**
 * Looks up the notice list item layout inside the given view; yields null when no view with that
 * id exists.
 */
class NoticeListItemLookup(private val view: LocationSearchNoticeView) : () -> ConstraintLayout? {
    override fun invoke() = view.findViewById<ConstraintLayout>(R.id.view_notice_list_item)
}
