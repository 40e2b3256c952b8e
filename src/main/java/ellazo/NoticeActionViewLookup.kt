/*
 * Returns the notice view's clickable-action TextView, looking it up by id on every invoke.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

class NoticeActionViewLookup(val noticeView: LocationSearchNoticeView) : () -> TextView {
    override fun invoke(): TextView {
        return noticeView.findViewById(R.id.text_clickable_action)
    }
}
