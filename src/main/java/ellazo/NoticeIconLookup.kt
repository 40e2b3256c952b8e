package ellazo

import android.widget.ImageView
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView
import kotlin.jvm.internal.Lambda

/**
 * Lazily finds the notice icon inside the given view; returns null if it is absent.
 */
class NoticeIconLookup(val view: LocationSearchNoticeView) : Lambda<ImageView?>(0), Function0<ImageView?> {
    override fun invoke(): ImageView? = view.findViewById(R.id.icon_notice)
}
