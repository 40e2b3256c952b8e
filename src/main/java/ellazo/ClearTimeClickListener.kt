/*
 * On click, clears the owner dialog's time by passing null to updateTime with the stored views.
 */
package ellazo

import android.view.View
import android.widget.TextView

class ClearTimeClickListener(private val owner: ShareLocationDialog, private val label: TextView, private val target: View) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.updateTime(null, label, target)
    }
}
