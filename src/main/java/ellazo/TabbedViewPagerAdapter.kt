package ellazo

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.talnolor.ui.view.TabbedViewPagerHelper

/**
 * Pages of a [TabbedViewPagerHelper]: one per tab, each showing the tab's screen as a child of
 * the hosting fragment.
 */
class TabbedViewPagerAdapter(
    val tabs: List<TabItem>,
    private val helper: TabbedViewPagerHelper,
    host: Fragment,
) : FragmentStateAdapter(host) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val screen = tabs[position].fragment
        helper.onTalnolorViewAttached(screen)
        return screen
    }
}
