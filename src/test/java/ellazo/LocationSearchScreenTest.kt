package ellazo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The location search that the station board's station input opens, from the app's start: a name that the
 * journey-planner stand-in (stubs/hciserver) matches with nothing shows the search's empty text in the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class LocationSearchScreenTest {

    @get:Rule
    val planner = HciServerRule()

    @Test
    fun aNameThatMatchesNothingShowsTheEmptyText() {
        val activity = AppLaunch.start()
        val search = BoardFlow.search(activity, BoardFlow.requestScreen(activity), "Xylophonweg")

        val rows = BoardFlow.rows(search.requireView().findViewById<RecyclerView>(R.id.list_location_results))
        assertEquals(1, rows.size)
        assertEquals(activity.getString(R.string.haf_locationadapter_empty), rows[0].findViewById<TextView>(R.id.text_error_message).text.toString())
        // the input's clear button is shown beside the input
        val (field, clear) = search.inputEditText!! to search.clearButton!!
        AppLaunch.assertOnScreen(rows[0].findViewById(R.id.text_error_message), clear)
        assertTrue(clear.isShown && clear.height > 0 && clear.left >= field.right && clear.top < field.bottom)
    }
}
