package ellazo

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.Pair

/**
 * The via edit list as ViaEditScreen fills it: a via row's field tells the screen which row was
 * tapped, and the row's button (stays at vias off) removes that via, the later vias moving up.
 */
@RunWith(RobolectricTestRunner::class)
class ViaEditRowsTest {

    @Test
    fun aViaRowReportsItsTagAndItsButtonRemovesThatVia() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.Theme_Talnolor)
        val start = Location("Hauptbahnhof", Location.TYP_STATION)
        val first = Location("Markt", Location.TYP_STATION)
        val second = Location("Rathaus", Location.TYP_STATION)
        val target = Location("Zoo", Location.TYP_STATION)
        val viewModel = ViaViewModel(activity.application)
        viewModel.mutableParams.value = RequestParams2(start, target, null).apply {
            setVia(0, first)
            setVia(1, second)
        }

        val tapped = ArrayList<String>()
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false
            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
        })
        val adapter = ViaEditAdapter({ tag -> tapped.add(tag) }, touchHelper, viewModel)
        adapter.items.addAll(listOf(Pair(start, null), Pair(first, null), Pair(second, null), Pair(target, null)))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

        val secondRow = list.findViewHolderForAdapterPosition(2) as ViaViewHolder
        secondRow.inputField.clickListener!!.onClick(secondRow.inputField)
        assertEquals(listOf("TAG_VIA1"), tapped)

        val firstRow = list.findViewHolderForAdapterPosition(1) as ViaViewHolder
        firstRow.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val params = viewModel.params.value!!
        assertEquals("Rathaus", params.getVia(0)?.name)
        assertNull(params.getVia(1))
        assertEquals("Hauptbahnhof", params.start?.name)
        assertEquals("Zoo", params.target?.name)
    }
}
