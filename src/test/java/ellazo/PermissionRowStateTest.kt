package ellazo

import android.Manifest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.ui.view.ShowPermissionButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings' permission rows: a location group shows "always" when all its permissions are
 * granted, "foreground" when only the foreground one is, and "never" when none is.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRowStateTest {

    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    private fun statusOfLocationRow(vararg granted: String): String {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).denyPermissions(*location)
        shadowOf(activity.application).grantPermissions(*granted)
        val item = PermissionAdapter(activity, activity, listOf(location)).items.single()
        val button = ShowPermissionButton(activity)
        PermissionButtonObserver(button, item).onChanged(item.state.value)
        return button.findViewById<TextView>(R.id.settings_button_status).text.toString()
    }

    @Test
    fun locationRowShowsHowMuchIsGranted() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        assertEquals(activity.getString(R.string.haf_settings_permissions_always), statusOfLocationRow(*location))
        assertEquals(activity.getString(R.string.haf_settings_permissions_foreground), statusOfLocationRow(Manifest.permission.ACCESS_FINE_LOCATION))
        assertEquals(activity.getString(R.string.haf_settings_permissions_never), statusOfLocationRow())
    }
}
