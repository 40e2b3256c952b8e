/*
 * Hosts StationBoardFragment in a minimal activity that only supplies a FragmentStackController,
 * so the options screen runs without the app's navigation. The test seeds StationTableSource with
 * one direction and adds the fragment with commitNow. It then idles the main looper so pending
 * work runs before the views are read. Last, it checks the shown direction, the single product
 * selector, and the delete button's label and its effect on both the source and the field.
 */
package ellazo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.main.AppLaunch
import de.talnolor.ui.view.ProductSelectionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The station board's options screen as the board's options button opens it (`StationBoardFragment.newInstance` with
 * the board's scope): it shows the board request's direction, and its delete button clears the direction of the request
 * that the board searches with (`StationTableSource`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class StationBoardOptionsTest {

    /**
     * Gives the fragment a FragmentStackHost. The controller is built lazily on first access, from
     * empty collections and an empty callback.
     */
    class HostActivity : AppCompatActivity(), FragmentStackHost {
        override val stackController by lazy { FragmentStackController(this, HashMap(), ArrayList(), emptyList()) {} }
    }

    @Test
    fun optionsScreenChangesTheBoardRequest() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The source is changed before the fragment exists, so the direction the field shows must
        // be read from the source.
        StationTableSource.modify { possibleDestinations = arrayOf(Location("Rathaus", Location.TYP_STATION)) }
        val screen = StationBoardFragment.newInstance(StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Lets work posted during view creation run before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val view = screen.requireView()
        val direction = view.findViewById<TextView>(R.id.input_direction)
        assertEquals("Rathaus", direction.text.toString())
        // Counts only the options container's direct children that are product selectors; exactly
        // one is expected.
        assertEquals(1, (view.findViewById<View>(R.id.options_container) as android.view.ViewGroup).let { group ->
            (0 until group.childCount).count { group.getChildAt(it) is ProductSelectionView }
        })

        // The expected English strings "Clear input" and "Direction" rely on the default English
        // resources.
        assertEquals("Clear input", view.findViewById<View>(R.id.button_direction_delete).contentDescription.toString())
        AppLaunch.assertOnScreen(direction, view.findViewById(R.id.button_direction_delete))
        view.findViewById<View>(R.id.button_direction_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete button changes the shared source itself: its direction list becomes empty,
        // and the field falls back to its hint.
        assertEquals(0, StationTableSource.value.possibleDestinations.size)
        assertEquals("", direction.text.toString())
        assertEquals("Direction", direction.hint.toString())
    }
}
