/*
 * Replaces MainConfig before each test with the loaded settings plus SIMPLE_OPT_IN_DIALOG_ID set
 * to 2. After each test it rebuilds MainConfig from the unchanged settings so the override does
 * not leak. The test launches the app and accepts the latest dialog. It then checks that the
 * accepted id was stored and that a second launch shows no further dialog.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.main.AppLaunch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Simple opt-in (SIMPLE_OPT_IN_DIALOG_ID > 0): the start's TrackingOptInHandler shows OptInDialogTask's dialog
 * instead of the tracking consent, until the user accepts that dialog id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class SimpleOptInJobTest {

    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * when the test instance was created.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun configure() {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf("SIMPLE_OPT_IN_DIALOG_ID" to "2"), app))
    }

    @After
    fun reset() {
        MainConfig(SettingsProvider(SettingsProvider.load(app).values, app))
    }

    @Test
    fun theStartAsksUntilTheDialogIsAccepted() {
        AppLaunch.start()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog must be a showing AlertDialog but not the tracking consent, so the opt-in
        // took the consent's place.
        assertTrue(dialog is AlertDialog && dialog.isShowing)
        assertFalse(dialog is TrackingConsentDialog)
        assertEquals(dialog.context.getString(R.string.haf_accept), dialog.findViewById<android.widget.TextView>(R.id.accept_button)!!.text.toString())
        AppLaunch.assertOnScreen(dialog.findViewById(R.id.accept_button)!!)
        dialog.findViewById<android.view.View>(R.id.accept_button)!!.performClick()
        AppLaunch.settle()
        assertFalse(dialog.isShowing)
        // The accepted id is stored as the string "2" under LAST_CONFIRMED_ID, matching the
        // configured dialog id.
        assertEquals("2", PreferenceStore.getStore("DIALOG_ID_STORAGE").get("LAST_CONFIRMED_ID"))

        // accepted: the next start does not ask again
        val shown = ShadowDialog.getShownDialogs().size
        AppLaunch.start()
        // Counting shown dialogs before and after the second start detects any new dialog,
        // whichever one is latest.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
