package de.talnolor.ui.view

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import ellazo.BaseFragment
import androidx.lifecycle.LifecycleOwner
import ellazo.PreferenceStore
import ellazo.TabConfigurator
import ellazo.TabItem
import ellazo.TabRestoreBlock
import ellazo.TabbedViewPagerAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.coroutineScope

/**
 * Combines a [ViewPager2] and a [TabLayout] into a tabbed view.
 *
 * It also stores and restores the selected tab if [restoreSelection] is set.
 */
open class TabbedViewPagerHelper @JvmOverloads constructor(
        private val fragment: Fragment,
        internal val tabStyle: TabStyle = TabStyle.TEXT,
) {

    internal var viewPager: ViewPager2? = null
    internal var restoreSelection = true
    internal var userInputEnabled = false
    private var tabLayout: TabLayout? = null
    private lateinit var tabs: List<TabItem>
    /**
     * Layout resource used as custom view for every tab, if set
     */
    private val iconLayoutRes: Int? = null

    /**
     * Links the [ViewPager2] with the [TabLayout], restores the selected tab
     * and saves it when the view lifecycle of the fragment is destroyed.
     *
     * @param pagerId the res id of the view pager 2 component
     * @param parent the view containing the [ViewPager2] and [TabLayout] component
     * @param tabs the list of tabs to display
     */
    fun setup(@IdRes pagerId: Int, parent: View, tabs: List<TabItem>) {

        // Must run once the fragment has a view; viewLifecycleOwner throws IllegalStateException
        // otherwise.
        val viewLifeCycle = fragment.viewLifecycleOwner.lifecycle

        viewLifeCycle.coroutineScope.launch(block = TabRestoreBlock(this, null))

        viewLifeCycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The selection is saved under a key built from every tab tag, e.g. tags "a" and
                // "b" give "tab|a|b", so a different tab set never reads it back.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (restoreSelection) {
                        PreferenceStore.getStore("tabhost").put(buildTabsKey(), getSelectedTag())
                    }

                    // Removed after the first destroy so the selection is saved once per view.
                    viewLifeCycle.removeObserver(this)
                }
            }
        })

        // Assigned before the early return, so buildTabsKey and getSelectedTag still work when the
        // views are missing.
        this.tabs = tabs

        tabLayout = parent.findViewById(R.id.tabs)
        val pager = parent.findViewById<ViewPager2>(pagerId)
        viewPager = pager
        val layout = tabLayout

        // Without both views no adapter or mediator is set up; the save observer stays registered
        // and then stores a null tag.
        if (pager == null || layout == null) {
            return
        }

        val item_count = tabs.size
        // the tab bar is only shown if there is more than one tab
        val isTabbedView = item_count > 1
        // With a single tab the tab bar is removed from layout entirely, not just hidden.
        layout.visibility = if (isTabbedView) View.VISIBLE else View.GONE

        // Each view gets a new adapter, and swapping adapters removes the old one's pages, so the pager's saved page
        // state names pages that no longer exist (restoring it fails); the selection is restored by this helper.
        pager.isSaveEnabled = false
        pager.setPageTransformer(null)
        pager.isUserInputEnabled = userInputEnabled
        pager.adapter = TabbedViewPagerAdapter(tabs, this@TabbedViewPagerHelper, fragment)

        val tabConfigurator = TabConfigurator(
            this@TabbedViewPagerHelper,
            tabs,
        )

        // attach() needs the pager adapter set above; without it the mediator throws
        // IllegalStateException.
        TabLayoutMediator(
            layout,
            pager,
            tabConfigurator,
        ).attach()

        iconLayoutRes?.also { iconLayoutRes ->
            for (i in 0 until layout.tabCount) {
                layout.getTabAt(i)?.setCustomView(iconLayoutRes)
            }
        }

        if (restoreSelection) {
            PreferenceStore.getStore("tabhost").run {
                val key = buildTabsKey()
                if (containsKey(key)) {
                    val lastSelectedTag = get(key)
                    // indexOfFirst gives -1 when the stored tag is no longer among the tabs.
                    val itemIndex = tabs.indexOfFirst { it.tag == lastSelectedTag }
                    // false jumps straight to the page without a scroll animation.
                    viewPager?.setCurrentItem(itemIndex, false)
                }
            }
        }
    }

    /**
     * Hook for subclasses, does nothing by default.
     */
    open fun onViewCreated(parent: View) {
    }

    /**
     * Calls [tabChangeListener] with the tag of the selected tab, right away and on every page change,
     * until [lifecycle] is destroyed.
     */
    fun observeTabChanges(lifecycle: LifecycleOwner, tabChangeListener: (tag: String) -> Unit) {
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips positions outside the tab list instead of throwing.
                tabs.getOrNull(position)?.let { tab ->
                    tabChangeListener.invoke(tab.tag)
                }
            }
        }

        viewPager?.run {
            registerOnPageChangeCallback(pageCallback)
            // Called once right away so the listener gets the initial tab without waiting for a
            // page change.
            pageCallback.onPageSelected(currentItem)
        }

        lifecycle.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unregistered on destroy so the pager stops calling into a listener whose
                    // owner is gone.
                    viewPager?.unregisterOnPageChangeCallback(pageCallback)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * Builds the key under which the selected tab is stored
     */
    fun buildTabsKey() = "tab|" + tabs.joinToString("|") { it.tag }

    /**
     * Returns the tag of the currently shown tab
     *
     * @return the tag of the current tab, or null
     */
    fun getSelectedTag() = viewPager?.let { tabs.getOrNull(it.currentItem)?.tag }

    /**
     * Hook for subclasses, does nothing by default.
     */
    open fun onTalnolorViewAttached(talnolorView: BaseFragment) {
    }

    /**
     * Style of the tabs.
     */
    enum class TabStyle {
        TEXT,
        ICON,
        CUSTOM,
        HOME_MODULE
    }
}
