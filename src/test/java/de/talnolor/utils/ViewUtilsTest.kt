/*
 * Checks the findViewsByTag and fade extensions on plain views. The search covers a view and its
 * children, and it lists the children before the view itself. A tag holding other text besides the
 * search tag only matches when supportLegacyTags is set.
 */
package de.talnolor.utils

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Finding views by tag and fading them, as screens use it. */
@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A null tag leaves the view untagged; fade needs no tag.
     */
    private fun view(tag: String?) = View(context).apply { this.tag = tag }

    @Test
    fun tagsMatchExactlyUnlessLegacyTagsAreOnAndChildrenComeFirst() {
        val exact = view("map")
        val legacy = view("header map")
        val other = view("list")
        val parent = FrameLayout(context).apply {
            tag = "map"
            addView(exact)
            addView(legacy)
            addView(other)
        }
        // Exact matches only: the child first, then the parent, whose tag is also "map".
        assertEquals(listOf(exact, parent), parent.findViewsByTag("map"))
        // Legacy matching adds "header map" in child order, still before the parent; "list" never
        // matches.
        assertEquals(listOf(exact, legacy, parent), parent.findViewsByTag("map", supportLegacyTags = true))
    }

    @Test
    fun fadeStartsOnlyWhenTheAlphaIsNotThereYet() {
        val shown = view(null)
        // A new view is fully opaque, so fading in has nothing to do and no animator is returned.
        assertNull(shown.fade(true))
        val animator = shown.fade(false)
        assertNotNull(animator)
        // end() jumps the animator to its final value, so alpha can be checked without waiting.
        animator!!.end()
        assertEquals(0f, shown.alpha)
    }
}
