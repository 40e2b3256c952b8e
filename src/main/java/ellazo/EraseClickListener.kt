package ellazo

import android.view.View
import de.talnolor.ui.view.ErasableEditText

/**
 * The erase icon's click: empties the field. The change counts as the user's edit, so the field's
 * watchers report it.
 */
class EraseClickListener(private val kind: Int, private val view: ErasableEditText) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.editing = true
        view.setText("")
        view.editing = false
    }
}
