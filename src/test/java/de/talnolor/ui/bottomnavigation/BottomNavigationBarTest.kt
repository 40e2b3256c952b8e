/*
 * Drives a BottomNavigationBar inflated from its layout inside a bare Robolectric activity,
 * feeding it menu entries through LiveData and recording what its TabSelectedListener hears as
 * plain strings. setUp registers the listener and sets the entries before any test taps. Each
 * change is followed by idling the main looper, so posted rebuilds and clicks have run before the
 * checks. The tests cover three things: tabs tracking the entry list, the order of select,
 * unselect and reselect callbacks, and an external mode where the highlighted tab differs from the
 * selected tag.
 */
package de.talnolor.ui.bottomnavigation

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.app.menu.entries.SimpleEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Bottom bar as the bottom navigation provider builds it: one tab per menu entry, and what a
 * tap on a tab tells the navigation.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationBarTest {

    /**
     * Listener callbacks in arrival order, such as "selected board"; tests compare the whole list,
     * so both order and count matter.
     */
    private val events = ArrayList<String>()
    private val entries = MutableLiveData<List<NavigationMenuEntry>>()
    private lateinit var bar: BottomNavigationBar

    /**
     * The label is the upper-cased tag, so labels() can be checked against the tags; priorities 0,
     * 1 and 2 match the order in which the entries are listed.
     */
    private fun entry(tag: String, priority: Int) = SimpleEntry(tag, priority, 0, tag.uppercase(), 0, null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun labels() = bar.tabs.map { it.labelView.text.toString() }

    private fun tap(tag: String) {
        // Looks the tab up by tag on every tap, since indexes shift when entries are replaced.
        bar.tabs[bar.indexOfTag(tag)].performClick()
        idle()
    }

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        bar = LayoutInflater.from(activity).inflate(R.layout.haf_app_bottombar, null) as BottomNavigationBar
        activity.setContentView(bar)
        bar.setTabSelectedListener(object : BottomNavigationBar.TabSelectedListener {
            override fun onTabSelected(context: Context, tag: String) {
                events.add("selected $tag")
            }

            override fun onTabUnselected(context: Context, tag: String) {
                events.add("unselected $tag")
            }

            override fun onTabReselected(context: Context, tag: String) {
                events.add("reselected $tag")
            }
        })
        // The list is in place before setEntries, and idle() then lets the resulting tab build
        // run.
        entries.value = listOf(entry("planner", 0), entry("board", 1), entry("settings", 2))
        bar.setEntries(entries)
        idle()
    }

    @Test
    fun tabsFollowTheEntriesAndKeepTheSelection() {
        assertEquals(listOf("PLANNER", "BOARD", "SETTINGS"), labels())
        assertEquals(3, bar.childCount)

        // Board is selected at index 1; once planner is dropped it sits at index 0 and must still
        // be the selected tab.
        tap("board")
        entries.value = listOf(entry("board", 1), entry("settings", 2))
        idle()
        assertEquals(listOf("BOARD", "SETTINGS"), labels())
        assertEquals("board", bar.selectedTag)
        assertTrue(bar.tabs[0].isSelected)
        assertFalse(bar.tabs[1].isSelected)

        // Asking for a tag that has no tab clears the selection rather than leaving board
        // selected.
        bar.selectTab("planner", true, false)
        assertNull("a tag without a tab selects nothing", bar.selectedTag)
        assertFalse(bar.tabs[0].isSelected)
    }

    @Test
    fun tapsSelectUnselectAndReselect() {
        tap("board")
        tap("planner")
        tap("planner")
        // The new tab's selection is reported before the old tab's unselection, and the first tap
        // reports no unselection because nothing was selected yet.
        assertEquals(listOf("selected board", "selected planner", "unselected board", "reselected planner"), events)
        assertTrue(bar.tabs[0].isSelected)
        assertFalse(bar.tabs[1].isSelected)
        // One second of looper time lets the label animation reach its end scale before scaleX is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("an unselected label shrinks, still readable", 0.86f, bar.tabs[1].labelView.scaleX, 0.001f)

        // a selection the navigation makes itself (rebuild) is told as a selection, not a reselection
        events.clear()
        // With the third argument true, the call reports a plain selection even though planner is
        // already the selected tab.
        bar.selectTab("planner", true, true)
        assertEquals(listOf("selected planner"), events)
    }

    @Test
    fun externalModeHighlightsTheExternalTab() {
        // While external mode is on, settings stays highlighted; the following selectTab changes
        // selectedTag but not which tab is shown selected.
        bar.setExternal(true, "settings")
        bar.selectTab("board", false, false)
        assertEquals("board", bar.selectedTag)
        assertTrue(bar.tabs[2].isSelected)
        assertFalse(bar.tabs[1].isSelected)
    }
}
