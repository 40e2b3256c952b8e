package ellazo

import android.view.View
import android.widget.TextView

class PopupMenuClickListener(
    private val owner: ShareLocationDialog,
    private val textView: TextView,
    private val anchorView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val owner = owner

        val listener = TextViewClickListener(owner, textView, anchorView)

        // The time popup asks for a date and a time of day, starting at the dialog's time.
        val popup = DateTimePickerDialog(
            owner.context,
            listener::onTimeSelected,
            owner.time,
            false
        )
        popup.show()
    }
}
