package de.talnolor.widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.widget.services.LegacyWidgetWorker
import ellazo.PreferenceStore
import ellazo.RequestParams
import ellazo.RequestParams2
import ellazo.SecondaryWidgetProvider
import ellazo.WidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import java.time.LocalTime

/**
 * Departures, arrivals and connection widgets on the home screen: the system's update broadcast reaches
 * their providers, whose worker searches the journey-planner stand-in for each widget's stored request
 * and fills the widget.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetJobTest {

    @get:Rule
    val planner = HciServerRule()

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** Waits until [works] widget updates have been queued (WorkManager queues on its own thread) and have run. */
    private fun updated(app: Context, works: Int) {
        val deadline = System.currentTimeMillis() + 30_000
        do {
            check(System.currentTimeMillis() < deadline) { "the widgets were not updated" }
            AppLaunch.settle()
            val work = WorkManager.getInstance(app).getWorkInfosByTag(LegacyWidgetWorker::class.java.name).get()
        } while (work.size < works || work.any { !it.state.isFinished })
    }

    /** Starts the app with WorkManager running work at once (it does so only in the app's named process). */
    private fun startApp(): Context {
        val app = AppLaunch.start().application
        ShadowApplication.setProcessName(app.packageName)
        val config = Configuration.Builder().setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        return app
    }

    @Test
    fun theSystemsUpdateBroadcastFillsTheBoardsAndTheConnectionWidgetsRows() {
        val app = startApp()

        // the launcher places the widgets: departures and arrivals boards and a connection; each one's request is stored under its id
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val board = widgets.createWidget(WidgetProvider::class.java, R.layout.haf_widget_station_table)
        val arrivals = widgets.createWidget(WidgetProvider::class.java, R.layout.haf_widget_station_table)
        val trip = widgets.createWidget(SecondaryWidgetProvider::class.java, R.layout.haf_widget_connection)
        // their placement's updates (no request stored yet) are done before the requests are stored
        updated(app, 3)
        val requests = PreferenceStore.getStore("widgetdata")
        requests.put("$board", RequestParams(station("Hauptbahnhof", 9000001), null, true).serialize())
        requests.put("$arrivals", RequestParams(station("Hauptbahnhof", 9000001), null, false).serialize())
        requests.put("$trip", RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), Timestamp()).serialize())

        // the system's update broadcast to each provider, delivered to that provider alone as the system does (Robolectric's
        // sendBroadcast hands it to every provider: one widget's updates at once on several threads, on the widget's view
        // that Robolectric's AppWidgetManager changes unguarded)
        for ((provider, ids) in listOf(WidgetProvider() to intArrayOf(board, arrivals), SecondaryWidgetProvider() to intArrayOf(trip))) {
            provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, provider.javaClass)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }

        // each widget shows its request's stops, the time of its search and its rows: the next departures and
        // arrivals with their lines, and the next connections, U2's four minutes from Hauptbahnhof to Rathaus
        updated(app, 6)
        val boardView = widgets.getViewFor(board)
        assertEquals(listOf("Hauptbahnhof"), texts(boardView, R.id.widget_top_location))
        assertTrue(rows(boardView, R.id.widget_top_update).single().isNotBlank())
        val shown = rows(boardView, R.id.widget_update)
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.all { it.startsWith(app.getString(R.string.haf_departure_short)) && ahead(it.takeLast(5)) })
        val arrivalsView = widgets.getViewFor(arrivals)
        val arriving = rows(arrivalsView, R.id.widget_update)
        assertTrue(arriving.toString(), arriving.isNotEmpty() && arriving.all { it.startsWith(app.getString(R.string.haf_arrival_short)) })
        val tripView = widgets.getViewFor(trip)
        assertEquals(listOf("Hauptbahnhof\nRathaus"), texts(tripView, R.id.widget_top_location))
        val first = LocalTime.parse(rows(tripView, R.id.widget_start_time).first())
        assertTrue(ahead(first.toString()))
        assertEquals(first.plusMinutes(4).toString(), rows(tripView, R.id.widget_end_time).first())
    }

    @Test
    fun theScreenTurnedOnAfterTheFirstWidgetIsPlacedSchedulesItsRefreshAhead() {
        val app = startApp()
        val board = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider::class.java, R.layout.haf_widget_station_table)
        updated(app, 1)
        PreferenceStore.getStore("widgetdata").put("$board", RequestParams(station("Hauptbahnhof", 9000001), null, true).serialize())

        // the system enables the provider with its first widget, then the screen turns on
        val provider = WidgetProvider()
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, WidgetProvider::class.java))
        provider.onReceive(app, Intent(Intent.ACTION_SCREEN_ON))

        // the next refresh is ahead, not at once
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        assertTrue(alarm!!.triggerAtMs > System.currentTimeMillis())
    }

    /** Returns the rows that show an entry (the rows that fill the rest are blank; each update's rows count once). */
    private fun rows(view: View, id: Int) = texts(view, id).filter { it.isNotBlank() }.distinct()

    /** "HH:mm" is still to come: within the next twelve hours (past midnight too), or this minute. */
    private fun ahead(time: String) =
        (LocalTime.parse(time).toSecondOfDay() / 60 - LocalTime.now().toSecondOfDay() / 60 + 1441) % 1440 < 721
}
