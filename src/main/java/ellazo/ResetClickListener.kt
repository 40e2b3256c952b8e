package ellazo

import android.view.View

/**
 * Reset button of the request header's option description (kind 1): removes the options.
 */
class ResetClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as ConnectionRequestActions).resetOptions()
    }
}
