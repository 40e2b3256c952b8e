package de.talnolor.ui.view

import android.view.View
import android.widget.TextView
import ellazo.BaseListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The list that the home screen shows its modules in: it shows the adapter's items, or the
 * adapter's header view while there are none, and rebuilds when the adapter reports a change.
 */
@RunWith(RobolectricTestRunner::class)
class CustomListViewTest {

    private val context = RuntimeEnvironment.getApplication()

    private class Items(private val empty: View) : BaseListAdapter() {
        val texts = ArrayList<String>()

        override fun getCount() = texts.size

        override fun getHeaderView(listView: CustomListView) = empty

        override fun getView(listView: CustomListView, position: Int): View =
            TextView(listView.context).apply { text = texts[position] }
    }

    private fun CustomListView.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun rebuildsWhenTheAdapterReportsAChange() {
        val empty = TextView(context)
        val adapter = Items(empty)
        val list = CustomListView(context)
        list.setAdapter(adapter)
        assertEquals(1, list.childCount)
        assertSame(empty, list.getChildAt(0))

        adapter.texts += listOf("Shortcuts", "Tickets")
        adapter.notifyDataSetChanged()
        assertEquals(listOf("Shortcuts", "Tickets"), list.texts())

        adapter.texts.removeAt(0)
        adapter.notifyDataSetChanged()
        assertEquals(listOf("Tickets"), list.texts())
    }
}
