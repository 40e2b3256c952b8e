/*
 * Starts the app on its Settings tab under chosen location grants and reads the status text of the
 * permission list's first row. Each call to statusOfLocationRow first denies both location
 * permissions and then grants only the ones passed, so the three checks in the single test never
 * carry grants over from one another. A new app start per call builds the row from the grants as
 * they stand at that moment.
 */
package ellazo

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.main.AppLaunch
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings' permission rows, from the app's start (the bottom bar's Settings tab): the location row shows
 * "always" when all its permissions are granted, "foreground" when only the precise one is, and "never" when none is.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRowStateTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Reads getChildAt(0), so the location row has to be the first row in the list.
     */
    private fun statusOfLocationRow(vararg granted: String): String {
        shadowOf(app).denyPermissions(*location)
        shadowOf(app).grantPermissions(*granted)
        val activity = AppLaunch.start()
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag(Settings.tag)].performClick()
        AppLaunch.settle()
        val list = activity.findViewById<RecyclerView>(R.id.layout_permission_button_list)
        // Measuring and laying out with exact sizes makes the RecyclerView create its rows;
        // without this, getChildAt(0) would find no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.getChildAt(0).findViewById<TextView>(R.id.settings_button_status).text.toString()
    }

    @Test
    fun locationRowShowsHowMuchIsGranted() {
        assertEquals(app.getString(R.string.haf_settings_permissions_always), statusOfLocationRow(*location))
        assertEquals(app.getString(R.string.haf_settings_permissions_foreground), statusOfLocationRow(Manifest.permission.ACCESS_FINE_LOCATION))
        // The empty call grants nothing, so both location permissions stay denied.
        assertEquals(app.getString(R.string.haf_settings_permissions_never), statusOfLocationRow())
    }
}
