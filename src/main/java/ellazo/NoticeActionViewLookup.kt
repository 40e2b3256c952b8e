package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView
import kotlin.jvm.internal.Lambda

class NoticeActionViewLookup(val noticeView: LocationSearchNoticeView) : Lambda<TextView?>(0), Function0<TextView?> {
    override fun invoke(): TextView? {
        // Returns null when the notice view has no text_clickable_action child.
        return noticeView.findViewById(R.id.text_clickable_action)
    }
}
