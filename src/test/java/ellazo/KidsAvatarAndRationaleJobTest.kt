package ellazo

import android.Manifest
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.KidsConnection
import de.talnolor.app.menu.navigationactions.KidsOnboarding
import de.talnolor.app.menu.TalnolorBottomSheetMenu
import android.view.View
import com.google.android.material.navigation.NavigationView
import hciserver.HciServer
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import de.talnolor.ui.view.CircularLayout
import de.talnolor.ui.view.ErasableEditText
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
 * The kids' area from the app's start: the kids' onboarding (no menu holds it: its action runs on the started
 * app's navigator) goes from the welcome and the location permission to the avatar, picked in the avatar select
 * screen of the editor's menu and saved, then the home and a favourite, each chosen in the app's location search and
 * shown on the kids' dial; a tap on a favourite of the kids' planner without the location permission, once
 * refused, first shows the location rationale and asks for the permission after it is dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class KidsAvatarAndRationaleJobTest {

    @Test
    fun theKidsOnboardingSetsTheAvatarTheHomeAndAFavourite() {
        History.resetRepositories()
        val server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        try {
            // no menu holds the kids' onboarding: its action runs on the started app's navigator
            val activity = AppLaunch.start()
            val navigator = activity.talnolorViewNavigation
            KidsOnboarding.execute(activity, navigator)
            AppLaunch.settle()
            val screen = navigator.getMainFragment() as OnboardingFragment
            fun next() {
                screen.requireView().findViewById<View>(R.id.button_next_item).performClick()
                AppLaunch.settle()
            }
            assertEquals(0, screen.viewModel.currentPage.value)
            next() // the welcome
            assertEquals(1, screen.viewModel.currentPage.value)
            next() // the location page asks for the permission, which is granted
            assertEquals(2, screen.viewModel.currentPage.value)

            // the avatar: the editor's menu opens the avatar select screen, whose pick becomes the avatar
            (screen.viewModel.pages[2] as AvatarOnboardingView).pictureContainer!!.performClick()
            AppLaunch.settle()
            val menu = screen.parentFragmentManager.findFragmentByTag("editAvatarIconMenu") as TalnolorBottomSheetMenu
            menu.requireView().findViewById<NavigationView>(R.id.navigation_view).menu
                .performIdentifierAction(R.id.kidsapp_action_choose_avatar, 0)
            AppLaunch.settle()
            val select = navigator.getMainFragment() as KidsAvatarSelectFragment
            assertEquals(app.getString(R.string.haf_kids_heading_choose_avatar), select.title)
            val list = select.requireView().findViewById<RecyclerView>(R.id.kidsapp_avatar_selection)
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            list.getChildAt(0).performClick()
            select.requireView().findViewById<TextView>(R.id.kidsapp_button_avatar_confirm).performClick()
            AppLaunch.settle()
            assertEquals(screen, navigator.getMainFragment())
            assertEquals(2, screen.viewModel.currentPage.value)
            next() // saves the avatar
            val picked = AvatarStore.getInstance(app).avatars[0].name
            assertEquals(picked, AvatarStore.getInstance(app).avatarState.value?.name)
            assertEquals(3, screen.viewModel.currentPage.value)

            // home and favourite: each page's location button opens the app's location search, whose pick is the page's
            fun locate(page: Int, typed: String, name: String) {
                (screen.viewModel.pages[page] as OnboardingFavoritePage).view!!.findViewById<TextView>(R.id.button_takemethere_location).performClick()
                AppLaunch.settle()
                val search = navigator.getMainFragment() as ViaInputFragment
                search.inputEditText!!.setText(typed)
                BoardFlow.settleUntil { (search.adapter?.suggestions?.size ?: 0) > 0 }
                BoardFlow.rows(search.requireView().findViewById(R.id.list_location_results)).single { BoardFlow.name(it) == name }.performClick()
                AppLaunch.settle()
                assertEquals(screen, navigator.getMainFragment())
                val shown = (screen.viewModel.pages[page] as OnboardingFavoritePage).view!!
                assertEquals(name, shown.findViewById<TextView>(R.id.button_takemethere_location).text.toString())
            }
            locate(3, "Flug", "Flughafen")
            next() // saves home
            assertEquals(4, screen.viewModel.currentPage.value)
            // typed: the field hands on what is written while it is being edited (Robolectric gives it no input method)
            val nameField = (screen.viewModel.pages[4] as OnboardingFavoritePage).view!!.findViewById<ErasableEditText>(R.id.input_takemethere_name)
            nameField.editing = true
            nameField.setText("Oma")
            nameField.editing = false
            locate(4, "Haupt", "Hauptbahnhof")
            next() // saves the favourite
            assertEquals(5, screen.viewModel.currentPage.value)

            // the kids' dial shows both
            KidsConnection.execute(activity, navigator)
            AppLaunch.settle()
            val circle = (navigator.getMainFragment() as DialRequestScreen).requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle)
            val slots = (0 until circle.childCount).map { circle.getChildAt(it) }.filterIsInstance<DialTakeMeThereItemView>()
            val titles = slots.mapNotNull { it.item }.associate { it.location?.name to it.title }
            assertEquals(setOf("Flughafen", "Hauptbahnhof"), titles.keys)
            assertEquals("Oma", titles["Hauptbahnhof"])
        } finally {
            server.stop()
            SettingsHelper.setPref("hci_url_override_enable", "0")
            History.resetRepositories()
        }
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
