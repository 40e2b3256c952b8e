/*
 * Inflates the tabs layout at construction, then on bind stores the fragment manager and builds a
 * tab pager from tabs through TabbedViewPagerHelper. tabOwner must be assigned before bind,
 * because setupTabHost reads it before any null check and an unset lateinit property throws.
 */
package de.talnolor.home.view

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.ui.view.TabbedViewPagerHelper
import ellazo.HomeScreenFragment
import ellazo.TabItem
import ellazo.TabsBindable

/** HomeModule that displays tabs to navigate through the items it contains. The [tabs] property needs to be
 * set during binding.
 */
abstract class HomeModuleTabsView(context: FragmentActivity) : HomeModuleView(context, null, 0), TabsBindable {

    var fragmentManager: FragmentManager? = null
    var tabs: List<TabItem>? = null
    lateinit var tabOwner: HomeScreenFragment

    init {
        inflateLayout(R.layout.haf_view_home_module_tabs)
    }

    override fun bind(fragmentManager: FragmentManager, owner: LifecycleOwner) {
        this.fragmentManager = fragmentManager

        setupTabHost()
    }

    fun setupTabHost() {
        val helper = TabbedViewPagerHelper(tabOwner, TabbedViewPagerHelper.TabStyle.TEXT)

        // If the fragment manager or the tab list is still null, the helper is created but nothing
        // is set up.
        if (fragmentManager != null && tabs != null) {
            helper.userInputEnabled = true
            helper.setup(R.id.home_module_tabs_pager, contentView, tabs!!)
        }
    }
}
