package ellazo

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.utils.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home screen editor's list: the active modules under the first header, the hidden ones under
 * the second; a row's icon shows or hides its module, its handle moves it (CardElevationCallback).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenEditorAdapterTest {

    private class Module(override val id: Int) : HomeModule {
        override val title: Text = Text.FromString("module $id")
        override fun setModuleEnabled(enabled: Boolean) {}
    }

    private val a = Module(1)
    private val b = Module(2)
    private val c = Module(3)
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HomeScreenEditorAdapter
    private lateinit var callback: CardElevationCallback

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        callback = CardElevationCallback(activity)
        val helper = ItemTouchHelper(callback)
        adapter = HomeScreenEditorAdapter(activity, helper, recyclerView)
        callback.moveListener = adapter
        adapter.activeItems.addAll(listOf(a, b))
        adapter.inactiveItems.add(c)
        recyclerView.adapter = adapter
        helper.attachToRecyclerView(recyclerView)
        activity.setContentView(recyclerView)
        layout()
    }

    private fun layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 4000)
    }

    private fun holder(position: Int) =
        recyclerView.findViewHolderForAdapterPosition(position) as HomeScreenEditorViewHolder

    @Test
    fun rowsShowHeadersAndModulesAndTheIconHidesOrShowsAModule() {
        // header, a, b, header, c
        assertEquals(5, adapter.itemCount)
        assertEquals(View.VISIBLE, holder(0).sectionItem.visibility)
        assertEquals(View.GONE, holder(0).moduleItem.visibility)
        assertEquals("module 1", holder(1).moduleTitle.text.toString())
        assertEquals(View.VISIBLE, holder(1).moduleItem.visibility)
        assertEquals(View.GONE, holder(1).sectionItem.visibility)
        assertEquals("module 3", holder(4).moduleTitle.text.toString())

        // hiding a: it becomes the first hidden module
        holder(1).moduleAddRemove.performClick()
        assertEquals(listOf(b), adapter.activeItems)
        assertEquals(listOf(a, c), adapter.inactiveItems)
        layout()
        // the last active module can neither be hidden nor moved
        assertFalse(holder(1).moduleAddRemove.hasOnClickListeners())
        assertEquals(View.GONE, holder(1).moduleHandle.visibility)

        // showing c again: it is appended to the active modules
        holder(4).moduleAddRemove.performClick()
        assertEquals(listOf(b, c), adapter.activeItems)
        assertEquals(listOf(a), adapter.inactiveItems)
    }

    @Test
    fun draggingReordersAndMovesBetweenSectionsButNotAboveTheFirstHeader() {
        // b above a
        assertTrue(callback.onMove(recyclerView, holder(2), holder(1)))
        assertEquals(listOf(b, a), adapter.activeItems)
        layout()
        // a dragged onto the hidden header: it leaves the active modules
        callback.onMove(recyclerView, holder(2), holder(3))
        assertEquals(listOf(b), adapter.activeItems)
        assertEquals(listOf(a, c), adapter.inactiveItems)
        layout()
        assertFalse(callback.canDropOver(recyclerView, holder(1), holder(0)))
        assertTrue(callback.canDropOver(recyclerView, holder(1), holder(3)))
        // headers are not dragged
        assertEquals(0, callback.getMovementFlags(recyclerView, holder(0)))
        assertTrue(callback.getMovementFlags(recyclerView, holder(1)) != 0)
    }
}
