package ellazo

import android.view.View
import de.talnolor.data.request.options.ui.OptionUiGroup
import haf.OptionsAdapterBase

/**
 * Opens the info link of a framed group of the options list, titled with the group's header.
 */
class InfoHeaderClickListener(
    private val owner: OptionsAdapterBase<*>,
    private val group: OptionUiGroup,
    private val title: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = group.url ?: return
        owner.linkListener?.openLink(url, title ?: "")
    }
}
