/*
 * Fragment that builds the ticket screen's tabs. It always adds an overview tab and adds a billing
 * web tab only when a billing URL is configured. The view is inflated first, then onViewCreated
 * collects the tab items and passes them to the history tabs helper.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.HistoryTabsHelper
import de.talnolor.utils.setVisible

class TicketTabsFragment : BaseFragment() {
    private var tabHelper: HistoryTabsHelper? = null
    /**
     * Read once when the fragment is created. If the key gives no value, the empty default leaves
     * out the billing tab.
     */
    private val billingUrl =
        MainConfig.instance.getString("TICKETING_BILLING_URL", "")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.haf_screen_ticket_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabHelper = HistoryTabsHelper(this)
        val tabItems = mutableListOf<TabItem>()

        //Overview
        tabItems.add(
            TabItem(
                "tickets",
                R.string.haf_ticketing_header_overview,
                0,
                TicketWebOverviewScreen()
            )
        )

        if (billingUrl.isNotEmpty()) {
            // The tab bar is made visible only here. With just the overview tab, it keeps whatever
            // visibility the layout gives it.
            view.findViewById<View>(R.id.tabs).setVisible(true)
            // The configured URL is resolved with the context before it reaches the web fragment.
            val resolvedUrl = UrlResolver.resolveUrl(requireContext(), billingUrl)
            tabItems.add(
                TabItem(
                    "connection",
                    R.string.haf_ticketing_header_billing,
                    0,
                    TicketWebFragment.newInstance(resolvedUrl, "", "", "", null, false)
                )
            )
        }

        // Setup runs after all items are collected, so the billing tab is included whenever it was
        // added.
        tabHelper?.setup(R.id.tabhost_history, view, tabItems)
    }
}
