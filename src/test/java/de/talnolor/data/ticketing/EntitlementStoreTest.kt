package de.talnolor.data.ticketing

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import de.talnolor.android.R
import de.talnolor.app.AppInitializer
import de.talnolor.app.MainConfig
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import de.talnolor.ticketing.EntitlementStatus
import ellazo.CryptoUtil
import ellazo.SettingsProvider
import ellazo.TicketJavaScriptInterface
import ellazo.TicketScreen
import ellazo.TicketTabsFragment
import ellazo.TicketWebFragment
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tickets that the shop's page stores land in the entitlement database and show in the ticket
 * overview as active or expired; a ticket saved again without content keeps its row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class EntitlementStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(
        app, EntitlementsDatabase::class.java
    ).build()
    private val dao = db.getEntitlementDao()
    private val repository = EntitlementRepository(dao)

    @After
    fun close() = db.close()

    /** From the app's start: the settings tab's web ticket row opens the shop's page; its activity and page's bridge. */
    private fun openShopPage(): Pair<TalnolorApp, TicketJavaScriptInterface> {
        DeviceKeyStore.install()
        // the Application was set up before the key store was there: set it up again with it
        AppInitializer.init(app)
        // no custom tabs browser on this machine: the shop's page binds none
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val activity = AppLaunch.start()
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag("settings")].performClick()
        AppLaunch.settle()
        activity.findViewById<View>(R.id.button_settings_webviewticket).performClick()
        AppLaunch.settle()
        val shop = activity.talnolorViewNavigation.getMainFragment() as TicketWebFragment
        return activity to shadowOf(shop.webView).getJavascriptInterface("WebViewTicketing") as TicketJavaScriptInterface
    }

    /**
     * From the app's start: the settings tab's web ticket row opens the shop's page, which stores two
     * tickets (setTicket) and shows the ticket list (showTicketList); the overview lists the valid one
     * as active and the one that ran out three days ago as expired; a tap on the valid one shows its page.
     */
    @Test
    fun ticketsStoredByTheShopAreListedActiveOrExpired() {
        val (activity, page) = openShopPage()

        val now = LocalDateTime.now().withNano(0)
        fun time(days: Long) = now.plusDays(days).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        page.setTicket("HTML", "<html>new</html>", "new", "Week ticket", "Zone A", "9,90", time(-1), time(-1), time(5))
        page.setTicket("HTML", "<html>old</html>", "old", "Day ticket", "Zone A", "3,20", time(-4), time(-4), time(-3))
        val saved = System.currentTimeMillis() + 20_000
        while (runBlocking { listOf("new", "old").any { EntitlementRepository.instance.fetchEntitlementDetails(it) == null } } && System.currentTimeMillis() < saved) AppLaunch.settle()
        runBlocking {
            // read as the app reads a ticket: its id and content are stored encrypted (CryptoUtil)
            val stored = EntitlementRepository.instance
            assertEquals("<html>old</html>", stored.fetchEntitlementDetails("old")?.content?.value)
            assertTrue(stored.fetchEntitlementDetails("old")!!.metadata.isExpired)
            assertFalse(stored.fetchEntitlementDetails("new")!!.metadata.isExpired)
        }
        page.showTicketList()
        AppLaunch.settle()

        assertTrue(activity.talnolorViewNavigation.getMainFragment() is TicketTabsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview)
        val adapter = list.adapter!!
        val end = System.currentTimeMillis() + 10_000
        while (adapter.itemCount < 4 && System.currentTimeMillis() < end) AppLaunch.settle()
        val rows = (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            val row = holder.itemView
            // a ticket without a bookee type counts as a booking: its status is its display state (none here)
            listOf(R.id.text_title, R.id.text_tariff_name, R.id.text_tariff_status)
                .mapNotNull { row.findViewById<TextView>(it)?.takeIf { v -> v.visibility == View.VISIBLE }?.text?.toString() }
        }
        assertEquals(listOf(
            listOf(app.getString(R.string.haf_ticket_state_active)),
            listOf("Week ticket"),
            listOf(app.getString(R.string.haf_ticket_state_expired)),
            listOf("Day ticket"),
        ), rows)

        // a tap on the active ticket shows it: its stored page in the ticket screen
        fun weekTicket(): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text_tariff_name)?.text?.toString() == "Week ticket" }
        val until = System.currentTimeMillis() + 10_000
        while (weekTicket() == null && System.currentTimeMillis() < until) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            AppLaunch.settle()
        }
        AppLaunch.assertOnScreen(weekTicket()!!.findViewById(R.id.text_tariff_name), weekTicket()!!.findViewById(R.id.tariffentry_webview))
        weekTicket()!!.findViewById<View>(R.id.tariffentry_webview).performClick()
        fun shown() = (activity.talnolorViewNavigation.getMainFragment() as? TicketScreen)?.view
            ?.findViewById<WebView>(R.id.ticket_web_content)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
        while (shown() == null && System.currentTimeMillis() < until + 10_000) AppLaunch.settle()
        assertEquals("<html>new</html>", shown())
    }

    /** From the app's start with no ticket stored: the ticket list that the shop's page shows says there are none. */
    @Test
    fun anEmptyTicketListSaysThereAreNoTickets() {
        val (activity, page) = openShopPage()
        page.showTicketList()
        AppLaunch.settle()

        val none = activity.findViewById<TextView>(R.id.ticketweb_no_tickets_text)
        assertEquals(View.VISIBLE, none.visibility)
        AppLaunch.assertOnScreen(none)
        assertEquals("No tickets", none.text.toString())
    }

    @Test
    fun savingATicketWithoutContentKeepsItAndDropsItsOldContent() = runBlocking {
        repository.saveEntitlement(Entitlement(EntitlementMeta("t1", name = "Ticket"), "<html>1</html>"))
        repository.saveEntitlement(Entitlement(EntitlementMeta("t1", name = "Ticket, reloading")))

        // stored under its encrypted id once the app has set up its key (an earlier test's app may have)
        val stored = dao.getById(CryptoUtil.encrypt("t1"))
        assertEquals("Ticket, reloading", stored?.metadata?.name)
        assertNull(stored?.content)
    }

    /**
     * A ticket runs out a full day after its end, one with only a start at the midnight after that
     * start, one without times never; with the remote store only the server's status counts.
     */
    @Test
    fun aTicketExpiresADayAfterItsEndOrAtMidnightAfterItsStartOrByTheServersStatus() {
        val hour = 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        fun expired(meta: EntitlementMeta) = meta.isExpired

        MainConfig(SettingsProvider(mapOf(), app))
        assertFalse(expired(EntitlementMeta("a", validUntil = now - 20 * hour)))
        assertTrue(expired(EntitlementMeta("b", validUntil = now - 25 * hour)))
        assertFalse(expired(EntitlementMeta("c", validFrom = midnight + 1000)))
        assertTrue(expired(EntitlementMeta("d", validFrom = midnight - 1000)))
        assertFalse(expired(EntitlementMeta("e")))

        MainConfig(SettingsProvider(mapOf("USE_REMOTE_ENTITLEMENT_STORAGE" to "1"), app))
        assertFalse(expired(EntitlementMeta("f", validUntil = now - 25 * hour, entitlementStatus = EntitlementStatus.VALID)))
        assertTrue(expired(EntitlementMeta("g", validUntil = now + 25 * hour, entitlementStatus = EntitlementStatus.EXPIRED)))
        assertTrue(expired(EntitlementMeta("h", entitlementStatus = EntitlementStatus.CANCELLED)))
    }
}
