package ellazo

import android.widget.ImageView
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

/**
 * Lazily finds the notice icon inside the given view.
 */
class NoticeIconLookup(val view: LocationSearchNoticeView) : () -> ImageView {
    override fun invoke(): ImageView = view.findViewById(R.id.icon_notice)
}
