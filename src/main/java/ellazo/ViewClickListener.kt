/*
 * Click listener whose target and ext are read according to kind. 0 asks a
 * ConnectionPagerAdapter's listener to show alternatives for a ConnectionViewModel. Any other
 * value opens a ConnectionView's external link from the screen of an ExternalLinkListener.
 */
package ellazo

import android.view.View

import de.talnolor.ui.view.ConnectionView

class ViewClickListener(
    val kind: Int,
    val target: Any?,
    val ext: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as ConnectionPagerAdapter
                val viewModel = ext as ConnectionViewModel
                // With no pager listener set, the click does nothing.
                val listener: ConnectionPagerAdapter.ConnectionPagerListener? = adapter.listener
                listener?.onShowAlternatives(viewModel)
            }
            else -> {
                val connectionView = target as ConnectionView
                // ext may be null, and the click does nothing if there is no link listener or the
                // view has no external link.
                val linkListener = ext as ExternalLinkListener?
                if (linkListener != null) {
                    val link = connectionView.externalLink
                    if (link != null) {
                        // The listener's screen must be a ConnectionOverviewFragment, or the cast throws.
                        val fragment = linkListener.screen as ConnectionOverviewFragment
                        // openLink receives the fragment's activity, its navigator, the link and a
                        // fixed identifier string.
                        ExternalLinkUtils.openLink(
                            fragment.requireActivity(),
                            link,
                            TalnolorNavigationProvider.getNavigator(fragment),
                            "tripplanner-overview-tariffcontent-pressed"
                        )
                    }
                }
            }
        }
    }
}
