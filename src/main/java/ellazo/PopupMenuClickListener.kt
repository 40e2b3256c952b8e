package ellazo

import android.view.View
import android.widget.TextView
import de.talnolor.utils.setVisible

class PopupMenuClickListener(
    private val owner: ShareLocationDialog,
    private val textView: TextView,
    private val anchorView: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val owner = owner

        val listener = TextViewClickListener(owner, textView, anchorView)

        val popup = MenuPopup(
            owner.context,
            listener,
            owner.time,
            false
        )

        popup.showTitle = false
        popup.showIcons = false
        popup.build()

        // The menu view is hidden before showing, so only the popup's other content appears.
        popup.menuView.setVisible(false
        )
        popup.show()
    }
}
