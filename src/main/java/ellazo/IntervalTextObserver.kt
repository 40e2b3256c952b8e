/*
 * Shows the text view only while a push subscription is present, filling it with the additional
 * info built from that subscription; on null it is hidden and the old text is left in place.
 */
package ellazo

import android.widget.TextView
import de.talnolor.data.PushAbo
import de.talnolor.utils.PushUtils
import kotlin.Unit

class IntervalTextObserver(private val textView: TextView,
                                private val fragment: ConnectionOverviewFragment) : (PushAbo?) -> Unit {

    override fun invoke(abo: PushAbo?) {
        val newVisibility = if (abo != null) 0 else 8
        textView.apply {
            visibility = newVisibility
            if (abo != null) {
                text = PushUtils.getAddInfo(fragment.requireContext(), abo)
            }
        }

    }
}
