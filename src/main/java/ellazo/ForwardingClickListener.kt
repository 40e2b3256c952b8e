package ellazo

import android.view.View
import de.talnolor.ui.draganddrop.view.RequestInputField

class ForwardingClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The kind picks both the action and the type target is cast to; a mismatched pair throws
        // ClassCastException on click. Only the request field's kind 2 is created.
        when (kind) {
            2 -> {
                val field = target as RequestInputField
                field.clickListener?.onClick(field)
            }
        }
    }
}
