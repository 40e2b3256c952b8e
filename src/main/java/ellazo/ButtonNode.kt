package ellazo

import android.view.View

/**
 * A row of the debug settings shown as a button with its title (view type 6); a click runs [onClick].
 */
open class ButtonNode(val title: String) : NodeAdapter.Node(6) {

    open fun onClick(view: View) {}
}
