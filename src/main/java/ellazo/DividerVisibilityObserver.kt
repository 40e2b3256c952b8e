/*
 * Shows or hides one divider per option child each time a new request value arrives, based on
 * whether that child is visible for the request.
 */
package ellazo

import haf.OptionsAdapterBase

import androidx.lifecycle.Observer
import android.view.View
import de.talnolor.data.request.options.ui.OptionUiDefinition

class DividerVisibilityObserver(
    val owner: OptionsAdapterBase<*>,
    val children: List<OptionUiDefinition>,
    val dividers: ArrayList<View?>
) : Observer<TalnolorRequest> {

    override fun onChanged(rp: TalnolorRequest) {
        if (rp != null) {
            var visible = false
            // children and dividers are matched by index, so dividers needs at least as many
            // entries as children, and a null divider is skipped. Example: children hidden, shown,
            // shown give dividers GONE, GONE, VISIBLE.
            for (i in children.indices) {
                // The divider of the first visible child stays hidden
                val view = if (children[i].isVisible(rp)) {
                    if (visible) View.VISIBLE
                    else {
                        visible = true
                        View.GONE
                    }
                } else {
                    View.GONE
                }
                dividers[i]?.visibility = view
            }
        }
    }

}
