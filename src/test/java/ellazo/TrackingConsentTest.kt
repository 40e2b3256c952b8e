package ellazo

import android.widget.Button
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.main.AppLaunch
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Tracking consent: the app starts with tracking off (TRACKING_ENABLED_DEFAULT=0) and asks at its start
 * (TrackingOptInHandler, one of the main activity's start tasks); the dialog stores the user's answer, and
 * only after "agree" do tracked events reach the configured tracker (the "simple" tracker, which logs them
 * under TRACKING).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class TrackingConsentTest {

    @After
    fun stop() = Webbug.disableTracking()

    private fun trackedEvents() = ShadowLog.getLogsForTag("TRACKING").map { it.msg.trim() }
        .filter { it.startsWith("EVENT: ") }

    /** Presses one of the buttons of the consent dialog that the app's start shows. */
    private fun answer(button: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is TrackingConsentDialog && dialog.isShowing)
        AppLaunch.assertOnScreen(dialog.findViewById<Button>(button))
        dialog.findViewById<Button>(button).performClick()
        AppLaunch.settle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun eventsReachTheTrackerOnlyAfterConsent() {
        val activity = AppLaunch.start()
        Webbug.tryEnableTracking(activity)
        Webbug.trackEvent("tripplanner-request-triggered")
        assertNull(Webbug.trackers)
        assertEquals(emptyList<String>(), trackedEvents())

        answer(R.id.button_tracking_optin_agree)
        Webbug.trackEvent("tripplanner-request-triggered")
        Webbug.trackEvent("unmapped-event")

        assertTrue(AppSettingsHolder.getInstance().isTrackingEnabled)
        assertEquals(listOf("EVENT: tripplanner-request-triggered"), trackedEvents())
    }

    @Test
    fun refusedConsentKeepsTrackingOffAndIsNotAskedAgain() {
        AppLaunch.start()
        answer(R.id.button_tracking_optin_decline)
        Webbug.trackEvent("tripplanner-request-triggered")

        assertFalse(AppSettingsHolder.getInstance().isTrackingEnabled)
        assertNull(Webbug.trackers)
        assertEquals(emptyList<String>(), trackedEvents())
        // the answer is remembered: the next start does not show the dialog again
        val shown = ShadowDialog.getShownDialogs().size
        AppLaunch.start()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
