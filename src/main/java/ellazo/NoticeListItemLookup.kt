package ellazo

import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

/**
 * Looks up the notice list item layout (the notice's content) inside the given view.
 */
class NoticeListItemLookup(private val view: LocationSearchNoticeView) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = view.findViewById(R.id.view_notice_list_item)
}
