/*
 * Each invoke repeats the findViewById lookup on the notice view instead of caching the button.
 */
package ellazo

import android.widget.ImageButton
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

/**
 * Looks up the notice's close button.
 */
class NoticeCloseButtonProvider(val view: LocationSearchNoticeView) : () -> ImageButton {
  override fun invoke(): ImageButton {
    return view.findViewById<ImageButton>(R.id.button_close_notice)
  }
}
