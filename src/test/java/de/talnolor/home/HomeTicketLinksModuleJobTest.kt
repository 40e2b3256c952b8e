package de.talnolor.home

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.home.view.HomeModuleTicketLinkListView
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.find
import ellazo.ServiceRegistry
import ellazo.TicketCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen's ticket links (HOME_MODULE's TICKET_LINK_LIST, among the shipped modules) from the app's start:
 * the module lists the configured links, and a tapped link goes to the ticket shop that a ticketing library
 * registers in ServiceRegistry (id 2); its link without content shows the shop's tickets.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTicketLinksModuleJobTest {

    @After
    fun stop() {
        ServiceRegistry.register(2, null)
    }

    @Test
    fun aTappedLinkOpensTheRegisteredShopsTickets() {
        val calls = ArrayList<String>()
        // what a ticketing library hands in: its shop
        ServiceRegistry.register(2, object : TicketCallback {
            override fun getVendor() = 0
            override fun prepare() {}
            override fun openShop(activity: Activity, content: String?) { calls.add("shop $content") }
            override fun showTickets() { calls.add("tickets") }
            override fun openLink(link: String) { calls.add("link $link") }
        })
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleTicketLinkListView::class.java)!!
        val list = module.findViewById<LinearLayout>(R.id.home_module_ticketlink_list)
        assertEquals(1, list.childCount)
        val link = list.getChildAt(0) as TextView
        assertEquals("My tickets", link.text.toString())

        link.performClick()
        AppLaunch.settle()
        assertEquals(listOf("tickets"), calls)
    }
}
