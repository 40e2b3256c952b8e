/*
 * Walks from the app's start through the planner's via screen to its location search, then shows a
 * camera text input screen on that search's navigator. It feeds the static
 * CameraInputView.listener lists of read strings as if the camera had read them. Readings are
 * trimmed, have their whitespace collapsed and are lower-cased, so "  Ulm\nHbf " and "Ulm Hbf"
 * count as one word. The list offers that word only once its weight reaches ten, and the
 * two-letter "ab" gets no weight at all. Tapping the offered word returns to the search with the
 * word in its input.
 */
package ellazo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.camerainputview.CameraInputView
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ui.planner.screen.ViaEditScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Camera text input from the app's start: the planner's via screen opens the location search; the camera screen (its
 * navigation runs on the app's navigator) offers the words that the camera reads often enough, and a tapped word goes
 * to the search's input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class CameraTextInputJobTest {

    @After
    fun forgetCamera() {
        // The listener is static, so it is cleared after each test; otherwise a later test could
        // still reach this test's camera screen.
        CameraInputView.listener = null
    }

    /**
     * A fixed 1080 by 4000 pixel layout, so the list creates its rows without a window.
     */
    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun rows(list: RecyclerView) = laidOut(list).let { (0 until it.childCount).map { i -> it.getChildAt(i) as TextView } }

    @Test
    fun aWordReadOftenEnoughIsOfferedAndATapPutsItIntoTheLocationSearch() {
        val app: TalnolorApp = AppLaunch.start()
        val bar = app.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag("connection")].performClick()
        AppLaunch.settle()
        app.talnolorViewNavigation.getMainFragment()!!.requireView().findViewById<View>(R.id.button_via).performClick()
        AppLaunch.settle()
        val via = app.talnolorViewNavigation.getMainFragment() as ViaEditScreen
        // Laid out first so that the view holder at position 0 exists.
        val list = via.requireView().findViewById<RecyclerView>(R.id.list_via_edit_itinerary).also { laidOut(it) }
        (list.findViewHolderForAdapterPosition(0) as ViaViewHolder).inputField.getChildAt(1).performClick()
        AppLaunch.settle()
        val search = app.talnolorViewNavigation.getMainFragment() as ViaInputFragment

        val camera = CameraInputFragment().apply {
            arguments = Bundle().apply { putString("LocationCameraInputScreen.LocationResultTarget", "LocationSearchScreen.locationCameraInput") }
        }
        search.getNavigator().navigateTo(camera, 7)
        AppLaunch.settle()
        val words = camera.requireView().findViewById<RecyclerView>(R.id.camera_result_list)
        // Set once the camera screen's view is up; the !! fails the test if showing the screen did
        // not set it.
        val read = CameraInputView.listener!!

        // a word is offered once it was read in ten pictures; short ones never
        repeat(9) { read(listOf("  Ulm\nHbf ", "ab")) }
        AppLaunch.idle()
        // After nine readings the word's weight is nine, one short of the ten needed, so no row is
        // shown yet.
        assertEquals(emptyList<String>(), rows(words).map { it.text.toString() })
        read(listOf("Ulm Hbf", "ab"))
        AppLaunch.idle()
        assertEquals(listOf("ulm hbf"), rows(words).map { it.text.toString() })
        // Nine readings plus this differently spaced one add up to a weight of ten.
        assertEquals(10, camera.wordWeights["ulm hbf"])
        assertTrue("ab" !in camera.wordWeights)
        AppLaunch.assertOnScreen(rows(words).single())

        // The tap must return to the same ViaInputFragment with the lower-cased word as its text.
        rows(words).single().performClick()
        AppLaunch.settle()
        assertTrue(app.talnolorViewNavigation.getMainFragment() is ViaInputFragment)
        assertEquals("ulm hbf", search.inputEditText!!.text.toString())
    }
}
