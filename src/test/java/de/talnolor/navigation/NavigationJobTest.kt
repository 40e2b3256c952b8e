package de.talnolor.navigation

import android.app.AlarmManager
import android.app.Notification
import android.content.ComponentName
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.main.AppLaunch
import ellazo.HciConnectionDataSource
import ellazo.NavigationUtils
import ellazo.SimpleNavigationManager
import ellazo.RequestParams2
import ellazo.SettingsHelper
import hciserver.HciServer
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Navigating a connection: the navigation service's manager, bound as the connection details bind it,
 * starts on the connection (found by the journey-planner stand-in) as their navigate button starts it;
 * the service's notification shows the current section, the next-section alarm moves it on to the next
 * one, and the stop button ends it.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationJobTest {

    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
    }

    @After
    fun stopServer() = server.stop()

    private fun text(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun theNotificationFollowsTheNavigatedConnectionToItsNextSection() {
        val activity = AppLaunch.start()
        val app = activity.application
        // the system's binding to the service
        val service = Robolectric.buildService(NavigationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NavigationService::class.java), service.onBind(null))

        // tomorrow morning from the airport to the university: the S1, then the U2
        val params = RequestParams2(Location("Flughafen", Location.TYP_STATION), Location("Universität", Location.TYP_STATION),
            Timestamp.parse("${LocalDate.now().plusDays(1)}T09:00:00"))
        val connection = runBlocking { HciConnectionDataSource(app).search(params) }.getOrThrow().getConnection(0)
        assertTrue(connection.sectionCount >= 2)

        // The connection details bind the service while they are started and their navigate button starts the
        // manager on the shown connection (ConnectionDetailsScreen.startNavigation). The details screen itself
        // doesn't inflate in this build yet (its ConnectionView finds a View where it reads a ViewStub), so the
        // home screen binds through the same provider and the button's call follows.
        var bound: SimpleNavigationManager? = null
        NavigationManagerProvider.bindToLifecycle(activity.talnolorViewNavigation.getMainFragment()!!) { bound = it }
        AppLaunch.settle()
        assertSame(service.navigationManager, bound)
        bound!!.startNavigation(connection, params)
        AppLaunch.settle()

        val manager = service.navigationManager
        assertTrue(manager.isActive)
        assertEquals(0, manager.sectionIndex)
        assertEquals(NavigationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val first = shadowOf(service).lastForegroundNotification
        assertEquals(NavigationService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals(NavigationUtils.getInstructionText(app, manager.connection!!, 0, 0), text(first))

        // the alarm at the next section's start
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        alarms.single { shadowOf(it.operation).savedIntent.action == "de.talnolor.android.actions.START_NEXT_SECTION" }.operation!!.send()
        AppLaunch.settle()

        assertTrue(manager.sectionIndex > 0)
        // the notification is posted again with that section's instruction
        val next = shadowOf(service).lastForegroundNotification
        assertNotSame(first, next)
        assertEquals(NavigationUtils.getInstructionText(app, manager.connection!!, manager.sectionIndex, 0), text(next))

        // its stop button: the notification goes, the service stops and no alarm is left
        manager.stopNavigation(true)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .none { shadowOf(it.operation).savedIntent.action == "de.talnolor.android.actions.START_NEXT_SECTION" })
    }
}
