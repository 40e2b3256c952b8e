package ellazo

import android.Manifest
import android.content.DialogInterface
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.menu.navigationactions.KidsConnection
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import de.talnolor.ui.view.CircularLayout
import de.talnolor.ui.view.DialTakeMeThereItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The kids' area from the app's start: the avatar select screen (the avatar editor's "choose avatar", whose
 * editor is out, so the test opens it on the started app's navigator) hands the picked avatar back under its
 * request key and closes; a tap on a favourite of the kids' planner without the location permission, once
 * refused, first shows the location rationale and asks for the permission after it is dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class KidsAvatarAndRationaleJobTest {

    @Test
    fun thePickedAvatarIsHandedBackAndTheScreenCloses() {
        val app = AppLaunch.start()
        val navigator = app.talnolorViewNavigation
        val before = navigator.getMainFragment()
        var picked: Int? = null
        FragmentResultManager.setFragmentResultListener("REQUEST_PICK_AVATAR", app) { _, result ->
            picked = result.getInt("RESULT_SELECTED_POSITION")
        }
        navigator.navigateTo(KidsAvatarSelectFragment().apply { arguments = bundleOf("REQUEST_KEY" to "REQUEST_PICK_AVATAR") }, null, 7)
        AppLaunch.settle()
        val screen = navigator.getMainFragment() as KidsAvatarSelectFragment
        assertEquals(app.getString(R.string.haf_kids_heading_choose_avatar), screen.title)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.kidsapp_avatar_selection)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        screen.requireView().findViewById<TextView>(R.id.kidsapp_button_avatar_confirm).performClick()
        AppLaunch.settle()
        assertEquals(0, picked)
        assertEquals(before, navigator.getMainFragment())
    }

    @Test
    fun aRefusedLocationPermissionIsExplainedBeforeItIsAskedForAgain() {
        History.resetRepositories()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        History.getLocationHistory().markAsFavorite(SmartLocation(Location("Hauptbahnhof", Location.TYP_STATION,
            GeoPoint(51517000, 7459000), stationNumber = 9000001), quickAccessTimestamp = 1L), true)
        try {
            val activity = AppLaunch.start()
            KidsConnection.execute(activity, activity.talnolorViewNavigation)
            AppLaunch.settle()
            val dial = activity.talnolorViewNavigation.getMainFragment() as DialRequestScreen
            val circle = dial.requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle)
            (0 until circle.childCount).map { circle.getChildAt(it) }.filterIsInstance<DialTakeMeThereItemView>()
                .first { it.item?.title == "Hauptbahnhof" }.performClick()
            AppLaunch.settle()
            val rationale = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(rationale.isShowing)
            assertEquals(activity.getString(de.talnolor.common.R.string.haf_permission_location_rationale),
                rationale.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(null, shadowOf(activity).lastRequestedPermission)
            rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppLaunch.settle()
            val asked = shadowOf(activity).lastRequestedPermission
            assertNotNull(asked)
            assertTrue(asked!!.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        } finally {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false)
            History.resetRepositories()
        }
    }
}
