package ellazo

import android.widget.ImageButton
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

/**
 * Returns null when the notice layout has no close button.
 */
class NoticeCloseButtonProvider(val view: LocationSearchNoticeView) : Function0<ImageButton?> {
  override fun invoke(): ImageButton? {
    return view.findViewById<ImageButton>(R.id.button_close_notice)
  }
}
