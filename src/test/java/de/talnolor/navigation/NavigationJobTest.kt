package de.talnolor.navigation

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import ellazo.NavigationUtils
import ellazo.PlannerPath
import ellazo.PushCenterPath
import ellazo.RequestParams2
import ellazo.SimpleNavigationManager
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Navigating a connection from the app's start: the planner tab's search (the journey-planner stand-in
 * answers), the first connection's details and their navigate button; the navigation service's notification
 * shows the current section, the next-section alarm moves it on to the next one, and the stop button ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class NavigationJobTest {

    @get:Rule
    val planner = HciServerRule(history = true, database = true)

    @Before
    fun noActiveConnection() {
        // no connection under navigation (the rule reset the repositories and database of an earlier test's app, which hold its connection)
        History.getActiveConnectionRepository().deleteAll()
    }

    // what the main thread leaves uncaught would end the app
    private val crashes = ArrayList<Throwable>()
    private val mainHandler = Thread.currentThread().uncaughtExceptionHandler

    @Before
    fun catchCrashes() {
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
    }

    @After
    fun restoreHandler() {
        Thread.currentThread().uncaughtExceptionHandler = mainHandler
    }

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    private fun text(notification: Notification?) = notification?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    private fun nextSectionAlarms(app: Application) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.action == "de.talnolor.android.actions.START_NEXT_SECTION" }

    @Test
    fun theNotificationFollowsTheNavigatedConnectionToItsNextSection() {
        // its notifications allowed
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // tomorrow morning from the airport to the university: the S1, then the U2
        val params = RequestParams2(station("Flughafen", 9000008), station("Universität", 9000004),
            Timestamp.parse("${LocalDate.now().plusDays(1)}T09:00:00"), false)
        val details = PlannerPath.openFirstConnection(AppLaunch.start(), params)
        PushCenterPath.idleUntil("the details' connection and the loaded navigation") { details.connectionAdapter?.connection != null && details.navigationState?.isLoading == false }
        assertTrue(details.connectionAdapter!!.connection.sectionCount >= 2)

        // the navigate button; no navigation runs, so it starts one without asking to stop one
        val navigate = details.requireView().findViewById<View>(R.id.button_start_navigation)
        AppLaunch.assertOnScreen(navigate)
        navigate.performClick()
        AppLaunch.settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && it.isShowing })
        val manager = details.navigationState as SimpleNavigationManager
        PushCenterPath.idleUntil("the navigation") { manager.isActive && notifications.getNotification(NavigationService.NOTIFICATION_ID) != null }

        assertEquals(0, manager.sectionIndex)
        val first = notifications.getNotification(NavigationService.NOTIFICATION_ID)
        // the S1's ride: its line's name
        assertEquals(manager.connection!!.getSection(0).name, text(first))

        // the alarm at the next section's start
        nextSectionAlarms(app).single().operation!!.send()
        AppLaunch.settle()

        assertTrue(manager.sectionIndex > 0)
        // the notification is posted again with that section's instruction
        val next = notifications.getNotification(NavigationService.NOTIFICATION_ID)
        assertNotSame(first, next)
        assertEquals(NavigationUtils.getInstructionText(app, manager.connection!!, manager.sectionIndex, 0), text(next))

        // its stop button: the notification goes and no alarm is left
        manager.stopNavigation(true)
        AppLaunch.settle()
        assertNull(notifications.getNotification(NavigationService.NOTIFICATION_ID))
        assertTrue(nextSectionAlarms(app).isEmpty())
        // nothing was left uncaught on the main thread (the details' map draws the connection's markers)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
