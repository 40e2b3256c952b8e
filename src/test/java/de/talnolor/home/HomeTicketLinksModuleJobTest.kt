package de.talnolor.home

import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.home.view.HomeModuleTicketLinkListView
import de.talnolor.main.AppLaunch
import de.talnolor.main.AppLaunch.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The home screen's ticket links (HOME_MODULE's TICKET_LINK_LIST, among the shipped modules) from the app's start:
 * the module lists the configured links, and a tapped link goes to the ticket shop that the ticketing library
 * registers at the app's start (ServiceRegistry, id 2; the stand-in stubs/ticketlibrary); its link without content
 * shows the shop's tickets, none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class HomeTicketLinksModuleJobTest {

    @Test
    fun aTappedLinkOpensTheShopsTickets() {
        val activity = AppLaunch.start()
        val module = find(activity.window.decorView, HomeModuleTicketLinkListView::class.java)!!
        val list = module.findViewById<LinearLayout>(R.id.home_module_ticketlink_list)
        assertEquals(1, list.childCount)
        val link = list.getChildAt(0) as TextView
        assertEquals("My tickets", link.text.toString())

        AppLaunch.assertOnScreen(link)
        link.performClick()
        AppLaunch.settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        AppLaunch.assertOnScreen(dialog.findViewById<TextView>(android.R.id.message)!!)
        assertEquals("No tickets", dialog.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
