/*
 * Forwards every click, whatever the view, to actions.showOptions.
 */
package ellazo

import android.view.View

class OptionsClickListener(val actions: ConnectionRequestActions) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            else -> actions.showOptions()
        }
    }
}
