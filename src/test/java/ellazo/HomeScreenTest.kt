package ellazo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.home.view.HomeModuleShortcutsView
import de.talnolor.main.AppLaunch
import de.talnolor.ui.view.CustomListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home screen shows the modules that HOME_MODULE configures in their states; the editor, left
 * after a module was shown, saves it, and the home screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeScreenTest {

    class Host : AppCompatActivity(), FragmentStackHost {
        override val stackController by lazy { FragmentStackController(this, HashMap(), ArrayList(), emptyList()) {} }
    }

    /** Lets the home modules' flow (on another thread) reach the main thread. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownModules(home: HomeScreenFragment): List<View> {
        val list = home.requireView().findViewById<CustomListView>(R.id.home_list)
        return (0 until list.adapter!!.count).map { list.adapter!!.getView(list, it) }
    }

    @Test
    fun homeShowsTheConfiguredModulesAndTheEditorShowsAHiddenOne() {
        MainConfig(SettingsProvider(mapOf("HOME_MODULE" to "SHORTCUTS", "HOME_MODULE_STATE" to "INVISIBLE"),
                RuntimeEnvironment.getApplication()))
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val home = HomeScreenFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        BoardFlow.settleUntil { home.requireView().findViewById<View>(R.id.view_home_module_edit_home_screen_description).visibility == View.VISIBLE }

        // the configured module is hidden: nothing shown, the edit section tells of one hidden module
        assertEquals(emptyList<View>(), shownModules(home))
        val description = home.requireView().findViewById<TextView>(R.id.view_home_module_edit_home_screen_description)
        assertEquals(View.VISIBLE, description.visibility)
        AppLaunch.assertOnScreen(description)

        // the editor lists it under the hidden modules; its icon shows it, leaving the editor saves
        val editor = HomeScreenEditorFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, editor).commitNow()
        settle()
        val rows = editor.requireView().findViewById<RecyclerView>(R.id.start_home_screen_editor_list)
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 4000)
        // header, header, the hidden module
        (rows.findViewHolderForAdapterPosition(2) as HomeScreenEditorViewHolder).moduleAddRemove.performClick()
        activity.supportFragmentManager.beginTransaction().remove(editor).commitNow()
        BoardFlow.settleUntil { shownModules(home).isNotEmpty() }

        val shown = shownModules(home)
        assertEquals(1, shown.size)
        assertTrue(shown[0] is HomeModuleShortcutsView)
        assertEquals(View.GONE, description.visibility)
    }
}
