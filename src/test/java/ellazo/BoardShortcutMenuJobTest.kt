package ellazo

import android.widget.EditText
import de.talnolor.android.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The station board's result tabs (MainMenuFragment) carry the shortcut menu item (HOMESCREEN_SHORTCUT): it opens
 * the shortcut editor for the shown board's request.
 */
@RunWith(RobolectricTestRunner::class)
class BoardShortcutMenuJobTest {

    @get:Rule
    val planner = HciServerRule(database = true)

    @Test
    fun theBoardsShortcutItemOpensTheEditorForItsStop() {
        val activity = AppLaunch.start()
        val board = BoardFlow.board(activity, "Haupt", "Hauptbahnhof")
        assertEquals(MainMenuFragment::class.java, BoardFlow.resultScreen(board).javaClass)

        // Robolectric hands the activity a menu item whose id is this string resource's id.
        shadowOf(activity).clickMenuItem(R.string.haf_shortcut_menu_item)
        AppLaunch.settle()

        val editor = activity.talnolorViewNavigation.getMainFragment() as ShortcutFragment
        assertEquals("Hauptbahnhof", editor.requireView().findViewById<EditText>(R.id.input_shortcut_name).text.toString())
    }
}
