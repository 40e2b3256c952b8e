package ellazo

import android.view.View
import de.talnolor.data.request.options.ui.OptionUiGroup
import haf.OptionsAdapterBase

/**
 * Opens a sub screen group of the options list through the list's group listener.
 */
class GroupClickHandler(
    private val listener: OptionsAdapterBase.GroupClickListener,
    private val group: OptionUiGroup,
    private val owner: OptionsAdapterBase<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.showTooltip(group)
        listener.onGroupSelected(group)
    }
}
