package de.talnolor.android

import android.content.Intent
import android.net.Uri
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.main.TalnolorApp
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import ellazo.BoardFlow
import ellazo.ConnectionRequestStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A web link (UniversalLinkActivityHandler) whose trip names a stop by its id: the stop is looked up behind a wait
 * dialog, which DismissAndRequestTask closes before it opens the planner with the trip from the stop found by id
 * (the link's S name, which the handler falls back to, differs from it).
 */
@RunWith(RobolectricTestRunner::class)
class UniversalLinkSearchJobTest {

    @get:Rule
    val planner = HciServerRule(request = true)

    @Test
    fun tripLinkWithAStopIdPlansFromTheStopFoundById() {
        val activity = AppLaunch.start()
        val link = "https://www.talnolor.example/tp?context=TP&ulVersion=1&S=Markt&Z=Flughafen&SID=" +
            Uri.encode("A=1@L=9000002@")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(activity, TalnolorApp::class.java.name))
        BoardFlow.settleUntil { activity.talnolorViewNavigation.currentStack === ConnectionSearch }

        assertTrue(activity.talnolorViewNavigation.getMainFragment() is ConnectionRequestScreen)
        val request = ConnectionRequestStore.request.get()
        assertEquals("Marktplatz" to "Flughafen", request.start?.name to request.target?.name)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
