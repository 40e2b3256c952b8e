package ellazo

import android.view.View

/**
 * The request header's direction button (kind 3): start and target, and the vias, change places.
 */
class SwitchDirectionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as ConnectionRequestActions).switchDirection()
    }
}
