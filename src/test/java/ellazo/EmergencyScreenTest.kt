package ellazo

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * The emergency menu action opens the emergency screen, which lists the stored contacts; a contact's message
 * button writes the emergency text to that contact (here without a location permission: the text says so).
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyScreenTest {

    @Test
    fun theScreenListsTheContactsAndItsMessageButtonSendsTheEmergencyText() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        EmergencyContactDatabase.instance = null
        val dao = EmergencyContactsViewModel.database(app).contactDao()
        thread { dao.insert(EmergencyContact("Anna", "+4930123", DrawableIcon(ColorDrawable(Color.RED), 0))) }.join()

        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShowEmergencyMenuAction { home }.execute()
        val activity = Robolectric.buildActivity(EmergencyActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.emergency_contact_list)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0) break
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        assertEquals("Anna", row.findViewById<TextView>(R.id.emergency_contact_name).text.toString())
        val noLocation = activity.getString(R.string.haf_emergency_no_location_available)
        assertEquals(noLocation, activity.findViewById<TextView>(R.id.emergency_text).text.toString())

        row.findViewById<View>(R.id.emergency_contact_button_sms).performClick()

        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:+4930123", sms.dataString)
        assertEquals(noLocation, sms.getStringExtra("sms_body"))
    }
}
