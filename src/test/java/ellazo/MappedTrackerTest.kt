/*
 * A one-screen mapping is parsed from inline XML and put around a DebugTracker. Two screens are
 * tracked, one mapped and one not. The tracking database is then polled until the stored events
 * can be compared as a set.
 */
package ellazo

import android.util.Xml
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.data.tracking.TrackingEvent
import de.talnolor.tracking.DebugTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.StringReader
import java.util.concurrent.Executors

/** A screen view goes through the tracking mapping to the debug tracker, which stores it in the tracking log. */
@RunWith(RobolectricTestRunner::class)
class MappedTrackerTest {

    @Test
    fun mappedScreenViewIsStoredAndUnmappedOneIsNot() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceStore.init(context)
        // This switches on the tracking log that the stored events below come from.
        SettingsHelper.setPref("tracking_logging_enable", "1")
        val parser = Xml.newPullParser()
        // The screen home is renamed start, its param from becomes origin, and the value 1 becomes
        // one.
        parser.setInput(StringReader(
            "<mapping><screen key=\"home\" out=\"start\"><param key=\"from\" out=\"origin\">" +
                "<value-replacement key=\"1\" out=\"one\"/></param></screen></mapping>"))
        val tracker = MappedTracker(DebugTracker(context), MappingLoader.parse(parser))

        tracker.startSession()
        tracker.trackScreen(null, "unmapped", mapOf("from" to "1"))
        // The key other has no mapping, so the stored parameter holds only origin=one.
        tracker.trackScreen(null, "home", mapOf("from" to "1", "other" to "x"))

        val dao = TrackingDatabase.getInstance(context).trackingDao()
        // The DAO is queried on its own single-thread executor, not on the test thread.
        val reader = Executors.newSingleThreadExecutor()
        fun read() = reader.submit<List<*>> { dao.getTrackedEvents() }.get()
            .map { (it as TrackingEvent).trackingKey to it.parameter }.toSet()
        var events = read()
        // The poll runs at most 100 times, 50 ms apart, which is about 5 s in all, until two
        // events are read.
        for (i in 0 until 100) {
            if (events.size >= 2) break
            Thread.sleep(50)
            events = read()
        }
        // The extra wait lets a late third event arrive, so the exact set check would catch it.
        Thread.sleep(200)
        assertEquals(setOf("SESSION START: " to "", "SCREEN: start" to "origin=one"), read())
    }
}
