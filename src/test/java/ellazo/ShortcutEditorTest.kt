package ellazo

import android.content.pm.ShortcutManager
import android.os.Bundle
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launcher-shortcut editor: a connection request handed to ShortcutFragment becomes a pinned home
 * screen shortcut with the name and options the user chose, and the editor closes.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutEditorTest {

    private val home = Location("Main Station", Location.TYP_STATION, GeoPoint(52500000, 13400000), stationNumber = 8000)
    private val airport = Location("Airport", Location.TYP_STATION, GeoPoint(52360000, 13500000), stationNumber = 8001)

    @Before
    fun config() {
        MainConfig(SettingsProvider.load(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun theEditorPinsAShortcutThatSearchesTheConnection() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val editor = ShortcutFragment().apply {
            arguments = Bundle().apply {
                putString(ShortcutFragment.EXTRA_REQ_PARAMS, RequestParams2(home, airport, Timestamp.parse("2026-12-13T08:30:00")).serialize())
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, editor).commitNow()
        val view = editor.requireView()
        val name = view.findViewById<EditText>(R.id.input_shortcut_name)
        assertEquals("Airport", name.text.toString())

        name.setText("To the airport")
        view.findViewById<CheckBox>(R.id.check_shortcut_first_option).isChecked = true
        view.findViewById<CheckBox>(R.id.check_shortcut_second_option).isChecked = false
        view.findViewById<android.view.View>(R.id.button_shortcut_create).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pinned = activity.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("To the airport", pinned.shortLabel)
        val intent = pinned.intent!!
        assertEquals("de.talnolor.main.TalnolorApp", intent.component!!.className)
        assertTrue(intent.getBooleanExtra("de.talnolor.android.search", false))
        assertFalse(intent.getBooleanExtra("de.talnolor.android.time", true))
        val searched = TalnolorRequest.deserialize(intent.getStringExtra("de.talnolor.android.requestdata")) as RequestParams2
        assertEquals("Main Station", searched.start!!.name)
        assertEquals("Airport", searched.target.name)
        // the create button closes the editor (the back action)
        assertTrue(activity.isFinishing)
    }
}
