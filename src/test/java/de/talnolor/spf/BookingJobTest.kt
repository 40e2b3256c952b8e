/*
 * Each test starts a local SpfServer with the bookings from stubs/spfserver/bookings.json,
 * installs the device key store, sets the Application up again and points MainConfig at that
 * server. openBooking walks the app's UI from its start to a booking's row and taps it, and the
 * tests then read the server's usage state to see what the app sent. The refused-unlock test skips
 * the UI and drives NextbikeBookingDetailsViewModel directly. waitFor polls a condition while
 * AppLaunch.settle() lets the app progress, and gives up after 20 seconds.
 */
package de.talnolor.spf

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import de.talnolor.android.R
import de.talnolor.app.AppInitializer
import de.talnolor.app.MainConfig
import de.talnolor.data.ticketing.DeviceKeyStore
import de.talnolor.main.AppLaunch
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.main.TalnolorApp
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel
import ellazo.NextbikeUnlockFragment
import ellazo.SettingsProvider
import ellazo.SpfService
import ellazo.TaxiBookingDetailsFragment
import ellazo.TicketJavaScriptInterface
import ellazo.TicketWebFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import spfserver.SpfServer

/**
 * Bookings made through the shop's page, from the app's start: the page gives the app its device id on
 * the sales platform (stubs/spfserver), the ticket overview lists the device's bookings, and a tap
 * opens the booking's screen: the taxi's details, whose cancel button cancels it on the platform, or
 * the bike's unlock screen, whose button unlocks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class BookingJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SpfServer

    @Before
    fun start() {
        val bookings = JsonParser.parseString(File("stubs/spfserver/bookings.json").readText()).asJsonObject
        // The URL below takes its port from server.port(), not from a fixed number.
        server = SpfServer(bookings).start(0)
        DeviceKeyStore.install()
        // the Application was set up before the key store was there: set it up again with it
        AppInitializer.init(app)
        // With Kotlin's map plus, the later entries win, so these two keys replace any value that
        // SettingsProvider.load read.
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf(
            "SALES_PLATFORM_URL" to "https://localhost:${server.port()}",
            "USE_REMOTE_ENTITLEMENT_STORAGE" to "1",
        ), app))
        // Makes binding to the custom-tabs service action fail under Robolectric, so the app finds
        // no custom-tabs provider.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    /**
     * Stops the server after each test, so the next test's start begins a new one.
     */
    @After
    fun stop() = server.stop()

    /**
     * The condition is checked before the first settle, so a condition that already holds returns
     * at once. Otherwise the check fails with the given label once 20,000 ms have passed.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            AppLaunch.settle()
        }
    }

    /** From the app's start to the booking that the ticket overview lists under the name. */
    private fun openBooking(name: String): TalnolorApp {
        val activity = AppLaunch.start()
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag("settings")].performClick()
        AppLaunch.settle()
        activity.findViewById<View>(R.id.button_settings_webviewticket).performClick()
        AppLaunch.settle()
        val shop = activity.talnolorViewNavigation.getMainFragment() as TicketWebFragment
        // The test calls the JavaScript interface registered as WebViewTicketing, as the shop's
        // page would, first handing over the device id and then opening the ticket list.
        val page = shadowOf(shop.webView).getJavascriptInterface("WebViewTicketing") as TicketJavaScriptInterface
        page.putValue("spfDeviceId", "device-1")
        page.showTicketList()
        AppLaunch.settle()

        val list = activity.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview)
        // Only rows the RecyclerView has laid out are searched, so a booking further down is not
        // found until the list has been scrolled to it.
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            row.findViewById<TextView>(R.id.text_tariff_name)?.text?.toString() == name
        }
        // the user scrolls down the list (tickets stored before may stand above) to the booking
        waitFor("the booking in the ticket list") {
            // Scrolls by half the list's height per attempt, and row() looks again afterwards,
            // since scrolling lays out different rows.
            if (row() == null) list.scrollBy(0, list.height / 2)
            row() != null
        }
        // The row must be visible on screen before it is tapped, as a user would see it.
        AppLaunch.assertOnScreen(row()!!.findViewById(R.id.tariffentry_webview))
        row()!!.findViewById<View>(R.id.tariffentry_webview).performClick()
        return activity
    }

    @Test
    fun aBookedTaxiShowsItsDetailsAndIsCancelled() {
        val activity = openBooking("Taxi")
        waitFor("the taxi booking's details") { activity.talnolorViewNavigation.getMainFragment() is TaxiBookingDetailsFragment }

        val details = activity.talnolorViewNavigation.getMainFragment() as TaxiBookingDetailsFragment
        val root = details.requireView()
        val cancel = root.findViewById<View>(R.id.button_xbook_cancel_booking)
        // Both the cancel button and the status text depend on the platform's answer, so the test
        // waits for both.
        waitFor("the offered cancellation and the platform's status") {
            cancel.visibility == View.VISIBLE && root.findViewById<TextView>(R.id.booking_state_text).text.isNotEmpty()
        }
        assertEquals(app.getString(R.string.haf_xbook_booking_number, "T-2001"),
            root.findViewById<TextView>(R.id.text_xbook_booking_number).text.toString())
        // nothing failed: no retry offered
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.button_error_retry).visibility)
        // The platform's status message, in its colour made opaque.
        val state = root.findViewById<TextView>(R.id.booking_state_text)
        assertEquals("Ihr Taxi ist bestellt", state.text.toString())
        // The expected colour has alpha ff and RGB 336699; toInt() turns that Long literal into
        // the negative Int that Android uses for colours.
        assertEquals(0xff336699.toInt(), state.currentTextColor)
        AppLaunch.assertOnScreen(cancel, root.findViewById(R.id.text_xbook_booking_number), state)

        cancel.performClick()
        AppLaunch.settle()
        // Tapping cancel opens a confirmation dialog, and only its positive button sends the
        // cancellation.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The result dialog is a new one: the wait ends when the latest dialog is no longer the
        // same object as the confirmation.
        waitFor("the cancellation's result") {
            (ShadowDialog.getLatestDialog() as AlertDialog) !== confirm
        }
        assertEquals("CANCELED", server.usageState("2001"))
        val result = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.haf_xbook_cancel_taxi_booking_succeed),
            result.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(result.isShowing)
    }

    @Test
    fun aBookedBikeIsUnlockedFromItsScreenAndItsUsageBegins() {
        val activity = openBooking("Bike")
        waitFor("the bike's unlock screen") { activity.talnolorViewNavigation.getMainFragment() is NextbikeUnlockFragment }
        val unlock = activity.talnolorViewNavigation.getMainFragment() as NextbikeUnlockFragment
        val root = unlock.requireView()
        waitFor("the bike's lock code") { root.findViewById<TextView>(R.id.text_lock_code).text.toString() == "4711" }
        AppLaunch.assertOnScreen(root.findViewById(R.id.text_lock_code), root.findViewById(R.id.button_nextbike_unlock))

        root.findViewById<View>(R.id.button_nextbike_unlock).performClick()
        // The unlock has finished only when the server records the usage as IN_USE and the app has
        // navigated away from the unlock screen.
        waitFor("the unlock") { server.usageState("1001") == "IN_USE" && activity.talnolorViewNavigation.getMainFragment() !is NextbikeUnlockFragment }
    }

    /** The platform refuses to unlock a bike whose usage has ended: the unlock screen's event says failed. */
    @Test
    fun aRefusedUnlockIsReportedAsFailed() {
        val viewModel = NextbikeBookingDetailsViewModel(app, SpfService(app))
        // Empty observers keep these LiveData values active; values derived through LiveData
        // transformations are only computed while something observes them.
        viewModel.requiresCodeLock.observeForever {}
        viewModel.unlockEventLiveData.observeForever {}
        viewModel.bookingId = "E-1002"
        viewModel.requestDetails()
        waitFor("the booking") { viewModel.usageStatus.value != null }
        viewModel.unlock()
        // The wait also needs executing to go back to false, so the request has ended before the
        // event is checked.
        waitFor("the refusal") { viewModel.unlockEventLiveData.value != null && viewModel.executing.value == false }

        assertEquals(false, viewModel.unlockEventLiveData.value!!.peek())
        assertEquals("USAGE_ENDED", server.usageState("1002"))
    }
}
