package ellazo

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.MainConfig
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Tracking consent: the app starts with tracking off (TRACKING_ENABLED_DEFAULT=0); the opt-in
 * dialog of TrackingOptInHandler stores the user's answer, and only after "agree" do tracked
 * events reach the configured tracker (the "simple" tracker, which logs them under TRACKING).
 */
@RunWith(RobolectricTestRunner::class)
class TrackingConsentTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        // the configuration and preference stores, as the app's start sets them up
        MainConfig(SettingsProvider.load(RuntimeEnvironment.getApplication()))
        PreferenceStore.init(RuntimeEnvironment.getApplication())
        AppSettingsHolder.instance = null
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stop() = Webbug.disableTracking()

    private fun trackedEvents() = ShadowLog.getLogsForTag("TRACKING").map { it.msg.trim() }
        .filter { it.startsWith("EVENT: ") }

    /** Runs the handler's dialog task as the app does and presses one of its buttons. */
    private fun answer(button: Int) {
        val done = CoroutineScope(Dispatchers.Unconfined).launch { TrackingOptInHandler().execute(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done.isCompleted)
    }

    @Test
    fun eventsReachTheTrackerOnlyAfterConsent() {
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
        answer(R.id.button_tracking_optin_decline)
        Webbug.trackEvent("tripplanner-request-triggered")

        assertFalse(AppSettingsHolder.getInstance().isTrackingEnabled)
        assertNull(Webbug.trackers)
        assertEquals(emptyList<String>(), trackedEvents())
        // the answer is remembered: the handler does not show the dialog a second time
        val shown = ShadowDialog.getShownDialogs().size
        CoroutineScope(Dispatchers.Unconfined).launch { TrackingOptInHandler().execute(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
