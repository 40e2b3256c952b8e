/*
 * Passes a selected time, which may be null, to the owning dialog's updateTime together with the
 * stored text view and view.
 */
package ellazo

import android.view.View
import android.widget.TextView
import de.talnolor.data.Timestamp

class TextViewClickListener(private val owner: ShareLocationDialog, private val textView: TextView, private val view: View) : TimeSelectionListener {
    override fun onTimeSelected(time: Timestamp?, gpsBased: Boolean) {
        owner.updateTime(time, this.textView, this.view)
    }
}
