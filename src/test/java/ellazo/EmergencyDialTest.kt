/*
 * Binds one contact row of an EmergencyContactAdapter by hand, with a DialPhoneHandler as its dial
 * listener, and clicks the row's call button while the shadow application refuses any activity
 * that nothing resolves. It then checks that no activity was started and that the latest dialog is
 * showing and holds the no-phone-app string.
 */
package ellazo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * An emergency contact row's call button (ActionClickListener6 kind 1): on a device with no phone app
 * the dial fails and an error dialog says so.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyDialTest {

    @Test
    fun aDialWithNoPhoneAppShowsAnErrorDialog() {
        // no activity answers ACTION_DIAL here: starting one fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // The adapter and handler are wired by hand, so a bare AppCompatActivity is enough; it
        // gives the dialog its context and records started activities.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = EmergencyContactAdapter().apply {
            contacts = listOf(EmergencyContact("Anna", "+49 30 1234567", DrawableIcon(ColorDrawable(Color.RED), 0)))
            dialListener = DialPhoneHandler(activity, androidx.lifecycle.MutableLiveData())
        }
        // View type 0 with a FrameLayout parent; binding position 0 fills the row from the one
        // contact in contacts.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.itemView.findViewById<android.view.View>(R.id.emergency_contact_button_call).performClick()

        // A null next started activity shows that no dial intent got through, so the dialog is the
        // only sign of the failure.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.haf_emergency_no_phone_app),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
