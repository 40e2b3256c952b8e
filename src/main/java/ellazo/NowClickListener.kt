package ellazo

import android.view.View

/**
 * The request header's now button (kind 2): the request is for now again.
 */
class NowClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as ConnectionRequestActions).resetDate()
    }
}
