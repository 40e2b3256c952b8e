package ellazo

import android.view.View

/**
 * The request header's via button (kind 1): opens the via input.
 */
class ViaClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as ConnectionRequestActions).showViaInput()
    }
}
