package de.talnolor.spf

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.map.openMap
import de.talnolor.map.waitFor
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.getCurrencyString
import ellazo.TicketJavaScriptInterface
import ellazo.TicketWebFragment
import ellazo.ViaInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Taxi booking as the map reaches it: the mobility map's taxi button (bookTaxiEnabled in its
 * configuration) opens TaxiBookingFragment, whose start and destination come from the location search
 * and whose connection the journey-planner stand-in (stubs/hciserver) finds with its tariff; the book
 * button opens the tariff's booking link, the web shop's page, on that trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class TaxiBookingJobTest {
    @get:Rule
    val planner = HciServerRule()

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    /** Taps the field, types the name into the location search that it opened and taps the stop's row. */
    private fun pick(activity: TalnolorApp, field: TextView, name: String) {
        field.performClick()
        waitFor { activity.talnolorViewNavigation.getMainFragment() is ViaInputFragment }
        val search = activity.talnolorViewNavigation.getMainFragment() as ViaInputFragment
        search.inputEditText!!.setText(name)
        val list = search.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.text_location_name)?.text?.toString() == name }
        }
        // the search waits for the typing to pause: the main looper's clock moves on
        val end = System.currentTimeMillis() + 20_000
        while (row() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        row()!!.performClick()
        waitFor { activity.talnolorViewNavigation.getMainFragment() is TaxiBookingFragment }
    }

    @Test
    fun theMapsTaxiButtonBooksTheChosenTripOnTheShopsPage() {
        val map = openMap()
        val activity = map.activity
        val taxi = activity.findViewById<View>(R.id.button_map_book_taxi)
        assertEquals(View.VISIBLE, taxi.visibility)
        assertTrue((taxi as android.widget.ImageButton).drawable != null)
        AppLaunch.assertOnScreen(taxi)
        taxi.performClick()
        waitFor { activity.talnolorViewNavigation.getMainFragment() is TaxiBookingFragment }
        val screen = activity.talnolorViewNavigation.getMainFragment() as TaxiBookingFragment
        pick(activity, screen.requireView().findViewById(R.id.text_input_start), "Hauptbahnhof")
        // the start alone is shown on the preview map, which zooms to it
        val start = screen.viewModel.conReqParams.requestLiveData.value!!.start!!.geoPoint
        fun zoomedTo() = screen.mapViewModel!!.zoomEvents.value?.peek()?.bounds?.toList()
        waitFor { zoomedTo() == listOf(start) }
        assertEquals(listOf(start), zoomedTo())
        pick(activity, screen.requireView().findViewById(R.id.text_input_destination), "Flughafen")
        repeat(5) { AppLaunch.settle() }
        waitFor { screen.viewModel.loadingConnection.value == false }

        val root = screen.requireView()
        // the trip is searched from now on (the stand-in finds the connection: no "no connection")
        assertNotEquals(R.string.haf_no_connection, screen.viewModel.errorLoadingConnection.value?.peek())
        assertEquals("Hauptbahnhof", root.findViewById<TextView>(R.id.text_input_start).text.toString())
        assertEquals("Flughafen", root.findViewById<TextView>(R.id.text_input_destination).text.toString())
        // the found trip is drawn on the preview map, which zooms to it (its start and its destination)
        val destination = screen.viewModel.conReqParams.requestLiveData.value!!.target!!.geoPoint
        waitFor { zoomedTo().orEmpty().containsAll(listOf(start, destination)) }
        assertTrue(zoomedTo().toString(), zoomedTo().orEmpty().containsAll(listOf(start, destination)))
        val price = root.findViewById<TextView>(R.id.text_view_price).text.toString()
        AppLaunch.assertOnScreen(root.findViewById(R.id.text_input_start), root.findViewById(R.id.text_input_destination),
            root.findViewById(R.id.text_view_price), root.findViewById(R.id.button_book))

        // the trip's first ticket is sold on the shop's page: the book button opens it on the trip
        val book = root.findViewById<View>(R.id.button_book)
        assertTrue(book.isEnabled)
        book.performClick()
        waitFor { activity.talnolorViewNavigation.getMainFragment() is TicketWebFragment }
        val shop = activity.talnolorViewNavigation.getMainFragment() as TicketWebFragment
        val page = shadowOf(shop.webView).getJavascriptInterface("WebViewTicketing") as TicketJavaScriptInterface
        val context = page.getShopContext()!!
        assertTrue(context, context.startsWith("fare=Single ticket&ticket=Adult&from=Hauptbahnhof&to=Flughafen&"))
        // the screen showed that ticket's price
        assertEquals(RuntimeEnvironment.getApplication().getCurrencyString(context.substringAfter("&price=").toInt(), "EUR"), price)
        assertEquals(screen.bookingRequest!!.reconstructionKey, page.getReconstructionKey())
        assertTrue(shadowOf(shop.webView).lastLoadedUrl.startsWith("https://localhost:8443/shop?"))
    }
}
