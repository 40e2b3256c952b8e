/*
 * Gives the notice view's text view, found by its id on each call.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.locationsearch.notice.LocationSearchNoticeView

class NoticeTextProvider(val view: LocationSearchNoticeView) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.text_notice)
}
