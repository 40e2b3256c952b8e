/*
 * Two Robolectric tests of EmergencyActivity. The first stores a contact through the Room DAO,
 * reaches the activity through the KidsConnection screen's emergency menu item, and builds it from
 * the captured intent. It then polls the main looper until the list has rows, and checks the row,
 * the no-location text and the SENDTO intent of the message button. The second grants location
 * permissions, sets a GPS fix and a battery level, and points the app's HCI URL at a local
 * HciServer. It then polls until the emergency text equals the filled template; the finally block
 * stops the server and turns the override off.
 */
package ellazo

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.text.Html
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.KidsConnection
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase
import de.talnolor.main.AppLaunch
import de.talnolor.positioning.AndroidGeoPositioning
import hciserver.HciServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * The kids' planner's emergency menu action opens the emergency screen, which lists the stored contacts; a contact's message
 * button writes the emergency text to that contact (here without a location permission: the text says so).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class EmergencyScreenTest {

    // the view model factory keeps an earlier test's Application (its permissions and position): use this one's
    @Before
    fun freshViewModelFactory() {
        // The private static sInstance of AndroidViewModelFactory is cleared by reflection, so the
        // next factory lookup builds one around this test's Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theScreenListsTheContactsAndItsMessageButtonSendsTheEmergencyText() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // Clearing the database singleton makes database(app) open a store for this test's
        // application rather than reuse an earlier test's.
        EmergencyContactDatabase.instance = null
        val dao = EmergencyContactsViewModel.database(app).contactDao()
        // The insert runs on its own thread, and join waits for it, because Room rejects queries
        // on the main thread unless they are explicitly allowed.
        thread { dao.insert(EmergencyContact("Anna", "+4930123", DrawableIcon(ColorDrawable(Color.RED), 0))) }.join()

        // the kids' planner's emergency menu item
        val home = AppLaunch.start()
        KidsConnection.execute(home, home.talnolorViewNavigation)
        AppLaunch.settle()
        assertTrue(home.talnolorViewNavigation.getMainFragment() is DialRequestScreen)
        shadowOf(home).clickMenuItem(R.id.emergency_menu_item)
        // clickMenuItem only records the launch intent in the shadow; the activity exists only
        // once buildActivity is given that intent.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(EmergencyActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(EmergencyActivity::class.java, started).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.emergency_contact_list)
        // Contacts load asynchronously: up to 100 rounds of idling the main looper and sleeping 20
        // ms, about 2 s in all, stopping at the first round with any item. If none arrive,
        // getChildAt(0) is null and the next lines fail.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(20)
        }
        // A RecyclerView adds no child views until it is measured and laid out; an exact 1000 by
        // 1000 px gives the first row room.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        assertEquals("Anna", row.findViewById<TextView>(R.id.emergency_contact_name).text.toString())
        val noLocation = activity.getString(R.string.haf_emergency_no_location_available)
        // No location permission is granted in this test, so the text is the no-location string;
        // the SMS body later must be the same string.
        assertEquals(noLocation, activity.findViewById<TextView>(R.id.emergency_text).text.toString())

        assertEquals("Message", row.findViewById<TextView>(R.id.emergency_contact_button_sms).text.toString())
        AppLaunch.assertOnScreen(row.findViewById(R.id.emergency_contact_name), row.findViewById(R.id.emergency_contact_button_sms),
            activity.findViewById(R.id.emergency_text))
        row.findViewById<View>(R.id.emergency_contact_button_sms).performClick()

        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The smsto: URI carries the stored number exactly as inserted, "+4930123".
        assertEquals("smsto:+4930123", sms.dataString)
        assertEquals(noLocation, sms.getStringExtra("sms_body"))
    }

    /** With a position the text names its place (the server stand-in knows no place there: the point), its accuracy and the battery. */
    @Test
    fun theEmergencyTextNamesThePositionItsAccuracyAndTheBattery() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted, so the activity may read the last known GPS fix
        // set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.405
            accuracy = 25f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        // The shadow BatteryManager reports a capacity of 40, which is the third template
        // argument.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40)
        EmergencyContactDatabase.instance = null
        // Port 0 takes any free port; the override URL then uses the port the server reports,
        // followed by the path /gate.
        val server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")

        try {
            val activity = Robolectric.buildActivity(EmergencyActivity::class.java).setup().get()
            val textView = activity.findViewById<TextView>(R.id.emergency_text)
            // The expected place name comes from the same LocatingLocation call on the fix's
            // point, so the test does not depend on which name the server gives.
            val place = LocatingLocation.createLocatingLocation(app, AndroidGeoPositioning(fix).point, 98).name
            // fromHtml followed by toString strips the template's markup, so the expected value is
            // plain text: the place, an accuracy of 25 from the fix's 25f, and a battery level of
            // 40.
            val expected = Html.fromHtml(activity.getString(R.string.haf_emergency_message_template, place, 25, 40)).toString()
            // The place is resolved through the server, so this waits longer: up to 250 rounds of
            // 20 ms, about 5 s, stopping once the text matches.
            for (i in 0 until 250) {
                shadowOf(Looper.getMainLooper()).idle()
                if (textView.text.toString() == expected) break
                Thread.sleep(20)
            }
            assertEquals(expected, textView.text.toString())
        } finally {
            // The server and override are reset even when the assertion fails, so later tests do
            // not reach a stopped server.
            server.stop()
            SettingsHelper.setPref("hci_url_override_enable", "0")
        }
    }
}
