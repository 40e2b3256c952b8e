/*
 * Drives navigation along a Connection's sections by time. The current section is the first one
 * still ahead, skipping sections whose departure and arrival times are equal. scheduleNextSection
 * gives that section to a handler picked by section type and sets an exact alarm that broadcasts
 * START_NEXT_SECTION one second after the next section's time; the broadcast's receiver calls
 * advanceSection. start2 also registers a receiver for update broadcasts fired every three minutes
 * and, when needed, a trip-start alarm; stop undoes these. sectionIndex, stepCount and
 * lastNotifiedIndex are shared between the alarm callbacks and direct calls.
 */
package ellazo

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import de.talnolor.data.PushAbo
import de.talnolor.data.Timestamp
import de.talnolor.utils.trySetExactAndAllowWhileIdle
import de.talnolor.utils.isDebug
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.CalendarUtils
import de.talnolor.utils.DateTimeUtils
import kotlin.math.max

class SimpleNavigationManager(context: Context, connection: Connection?, requestParams: RequestParams2?) : NavigationState(context, connection, requestParams), NavigationListener {
    /**
     * Index of the section being navigated; findCurrentSectionIndex sets it to -1 when no section
     * lies ahead.
     */
    var sectionIndex = 0

    var stepCount = 0

    /**
     * Every handler starts as a NoOpSectionHandler, whose handleSection returns false, until
     * initSectionHandlers replaces it.
     */
    var textSectionHandler: SectionHandler? = NoOpSectionHandler()

    var smsSectionHandler: SectionHandler? = NoOpSectionHandler()

    var calendarSectionHandler: SectionHandler? = NoOpSectionHandler()

    var smsCalendarSectionHandler: SectionHandler? = NoOpSectionHandler()

    var currentSectionHandler: SectionHandler? = NoOpSectionHandler()

    /**
     * Index last passed through notifySectionChanged. The starting value of -1 lets a fired alarm
     * for any index of 0 or more advance.
     */
    var lastNotifiedIndex = -1
    var pushReceiver: PushReceiver? = null
    var nextSectionReceiver: NextSectionReceiver? = null
    var tripStartReceiver: TripStartReceiver? = null
    var nextSectionIntent: PendingIntent? = null
    var updatePendingIntent: PendingIntent? = null
    var tripStartIntent: PendingIntent? = null
    override val isFirstSectionToday: Boolean
        get() {
            val con = connection ?: return false
            val con1Start = CalendarUtils.getSectionCalendar(con, con.getSection(0), true)
            val today = Timestamp()
            // True only when the first section's calendar falls on today's day count and compares
            // at or before the current time; false when there is no connection.
            return today.daysSince1980() - con1Start.daysSince1980() == 0 && con1Start.compareWith(today.dateTime, false) <= 0
        }
    val logger = PreferenceStore.getStore("simplenavigationmanager")
    val alarmManager: AlarmManager

    init {
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Handlers and the starting index are set only when a connection exists; otherwise the
        // NoOp handlers stay.
        if (connection != null) {
            initSectionHandlers()
            sectionIndex = findCurrentSectionIndex()
        }
    }

    override fun start2(): Boolean {
        val conn = connection ?: return false
        if (!NavigationUtils.hasNavigationTarget(conn)) {
            return false
        }

        // Recomputed so that a late start skips sections already past. A value of -1 leaves
        // started false, and nothing is registered.
        sectionIndex = findCurrentSectionIndex()
        var started = false
        if (sectionIndex >= 0) {
            started = true
            isActive = true
            started = started and scheduleNextSection()
        }
        if (started) {
            isRunning = true
            // In effect, a trip-start alarm is set only when the first section's time is still
            // ahead of now.
            if (!isFirstSectionToday && CalendarUtils.getSectionCalendar(conn, conn.getSection(0), true).compareWith(DateTimeUtils.newDateTime(), false) > 0) {
                scheduleTripStart()
            }
            logger.put("udpatepushsid", "navigate_update_push")
            // The push receiver is created once and reused across restarts, but it is registered
            // on every successful start.
            if (pushReceiver == null) {
                pushReceiver = PushReceiver(context, this)
            }
            val receiver = pushReceiver!!
            isDebug
            receiver.context.registerReceiver(receiver, IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_DATA"))
            val deleteIndex = Intent("de.talnolor.notification.NotificationAction.UPDATE_DATA")
                    .putExtra(PushAbo.INTENT_EXTRA_SID, "navigate_update_push")
            updatePendingIntent = PendingIntent.getBroadcast(context, 0, deleteIndex, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The first update broadcast comes 180000 ms (three minutes) from now on the
            // elapsed-realtime clock, then one every three minutes, waking the device.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 180000, 180000, updatePendingIntent)
            dispatchEvent(NavigationEvent.startFinished)
        }
        return started
    }

    override fun stop() {
        // Undoes start2 and scheduleNextSection: cancels the alarms, unregisters the receivers and
        // resets the handler. sectionIndex goes back to 0, not -1.
        unregisterSectionReceiver()
        if (currentSectionHandler != null) {
            currentSectionHandler!!.reset()
        }
        if (pushReceiver != null) {
            isDebug
            pushReceiver!!.context.unregisterReceiver(pushReceiver)
        }
        pushReceiver = null
        if (updatePendingIntent != null) {
            alarmManager.cancel(updatePendingIntent)
        }
        updatePendingIntent = null
        unregisterTripStartReceiver()
        sectionIndex = 0
        isRunning = false
        isStopped = true
    }

    fun scheduleNextSection(): Boolean {
        val con = connection
        // Needs a non-null connection and a sectionIndex within range.
        val section = con!!.getSection(sectionIndex)

        // JourneyCardData uses the text handler. An enabled IvSection uses the smsCalendar handler
        // if primary, else the sms handler. A disabled IvSection uses the calendar handler. Any
        // other type throws.
        if (section is JourneyCardData) {
            currentSectionHandler = textSectionHandler
        } else if (section is IvSection) {
            val sec = section
            if (sec.isEnabled()) {
                currentSectionHandler = if (sec.isPrimary()) {
                    smsCalendarSectionHandler
                } else {
                    smsSectionHandler
                }
            } else {
                currentSectionHandler = calendarSectionHandler
            }
        } else {
            throw IllegalArgumentException("Ungültiger ConSection-Typ: $section")
        }
        // Listeners hear of the section before the handler runs, even if handling then fails.
        onSectionSelected()

        val success = currentSectionHandler!!.handleSection(con.getSection(sectionIndex), this)
        // On failure, the previous next-section receiver and alarm are left as they were.
        if (!success) {
            return false
        }
        unregisterSectionReceiver()
        // There is no alarm after the last section: with 4 sections, index 3 only handles its own
        // section.
        if (sectionIndex < con.getSectionCount() - 1) {
            nextSectionReceiver = NextSectionReceiver()
            val nextIntentFilter = IntentFilter("de.talnolor.android.actions.START_NEXT_SECTION")
            context.registerReceiver(nextSectionReceiver, nextIntentFilter)
            val nextTime = CalendarUtils.getSectionCalendar(con, con.getSection(sectionIndex + 1), true).toEpochMillis() + 1000
            // The extra carries the index just handled, which NextSectionReceiver compares with
            // lastNotifiedIndex; the alarm time is the next section's calendar time plus 1000 ms.
            nextSectionIntent = PendingIntent.getBroadcast(context, 0, Intent("de.talnolor.android.actions.START_NEXT_SECTION")
                    .putExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", sectionIndex), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager.trySetExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, nextSectionIntent!!)
        }
        return true
    }

    /**
     * Synchronized because both the next-section broadcast and notifySectionChanged call it.
     */
    @Synchronized
    fun advanceSection(): Boolean {
        // The old handler is reset before the index moves, and stepCount restarts at 0 for the new
        // section.
        currentSectionHandler!!.reset()
        val con = connection ?: return false
        stepCount = 0
        do {
            // Steps forward, skipping sections whose departure and arrival times are equal,
            // without checking the clock. For example, at index 1 of 3 sections with section 2
            // zero-length, the index runs to 3 and false is returned, leaving sectionIndex out of
            // range.
            if (++sectionIndex >= 0 && sectionIndex < con.getSectionCount()) {
                val section = con.getSection(sectionIndex)
                val depCal = section.getDeparture()
                val arrCal = section.getArrival()
                if (depCal.departureTime != arrCal.arrivalTime) {
                    break
                }
            } else {
                return false
            }
        } while (true)
        return scheduleNextSection()
    }

    /**
     * Does nothing when no next-section receiver is registered; the alarm is cancelled along with
     * the receiver.
     */
    fun unregisterSectionReceiver() {
        if (nextSectionReceiver != null) {
            context.unregisterReceiver(nextSectionReceiver)
            alarmManager.cancel(nextSectionIntent)
            nextSectionReceiver = null
            nextSectionIntent = null
        }
    }

    fun unregisterTripStartReceiver() {
        if (tripStartReceiver != null) {
            context.unregisterReceiver(tripStartReceiver)
        }
        tripStartReceiver = null
        if (tripStartIntent != null) {
            alarmManager.cancel(tripStartIntent)
        }
        tripStartIntent = null
    }

    fun initSectionHandlers() {
        textSectionHandler = ConnectionSectionHandler(context, connection)
        smsSectionHandler = ConnectionSectionHandler(context, connection)
        calendarSectionHandler = ConnectionSectionHandler(context, connection)
        smsCalendarSectionHandler = ConnectionSectionHandler(context, connection)
    }

    override fun setTrip(con: Connection, params: RequestParams2) {
        isRunning = false
        isLoading = false
        // Progress is reset before the search at the end, so findCurrentSectionIndex scans from
        // the first section.
        sectionIndex = 0
        stepCount = 0
        lastNotifiedIndex = -1
        connection = con
        initSectionHandlers()
        requestParams = params
        resetState()
        val callback = SectionLoadCallback(this)
        if (!isLoading) {
            isRunning = false
            isLoading = true
            loadCallback = callback
            Thread(MenuRefreshTask(1, this)).start()
        }
        sectionIndex = findCurrentSectionIndex()
    }

    fun findCurrentSectionIndex(): Int {
        val con = connection
        // Scans from the current sectionIndex (never earlier; from 0 if it is negative). Returns
        // the first non-zero-length section whose calendar lies after now, or -1. For example, at
        // index 2 of 5, only sections 2, 3 and 4 are checked.
        for (i in max(0, sectionIndex) until con!!.getSectionCount()) {
            val section = con.getSection(i)
            val depCal = section.getDeparture()
            val arrCal = section.getArrival()
            if (depCal.departureTime != arrCal.arrivalTime) {
                val relevanzCal = CalendarUtils.getSectionCalendar(con, section, false)
                if (relevanzCal.compareWith(DateTimeUtils.newDateTime(), false) > 0) {
                    return i
                }
            }
        }
        return -1
    }

    fun notifySectionChanged() {
        // Recorded before advancing, so a later alarm carrying this index or an earlier one is
        // ignored by NextSectionReceiver.
        lastNotifiedIndex = sectionIndex
        if (!advanceSection()) {
            // When no further section can be scheduled, SectionUpdateRunnable is posted to the UI
            // thread.
            runOnUiThread(SectionUpdateRunnable(this))
        }
    }

    /** The listeners hear that the navigation moved to the section at [sectionIndex]. */
    fun onSectionSelected() {
        // stepCount is passed as well; advanceSection resets it to 0 before calling
        // scheduleNextSection.
        for (listener in listeners) {
            listener.onSectionStepChanged(sectionIndex, stepCount)
        }
    }

    fun scheduleTripStart() {
        // Replaces any earlier trip-start receiver and alarm. The alarm fires at the first
        // section's calendar time, with no second added.
        unregisterTripStartReceiver()
        tripStartReceiver = TripStartReceiver()
        val tripStartFilter = IntentFilter("de.talnolor.android.actions.TRIP_START")
        context.registerReceiver(tripStartReceiver, tripStartFilter)
        tripStartIntent = PendingIntent.getBroadcast(context, 0, Intent("de.talnolor.android.actions.TRIP_START"), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val con = connection
        val tripStartTime = CalendarUtils.getSectionCalendar(con!!, con.getSection(0), true).toEpochMillis()
        alarmManager.trySetExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, tripStartTime, tripStartIntent!!)
    }

    /**
     * Placeholder handler: handleSection always returns false, so scheduleNextSection fails while
     * it is in use.
     */
    class NoOpSectionHandler : SectionHandler {
        override fun handleSection(section: Section?, navigator: NavigationListener?): Boolean {
            return false
        }

        override fun reset() {}
        override val isActive: Boolean
            get() = false
        override val isFinished: Boolean
            get() = false
    }

    inner class TripStartReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dispatchEvent(NavigationEvent.TRIP_START)
        }
    }

    inner class NextSectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra gives -1, which is never greater than lastNotifiedIndex, so such a
            // broadcast is ignored.
            val fireIndex = intent.getIntExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", -1)
            if (fireIndex > lastNotifiedIndex) {
                advanceSection()
            }
        }
    }
}
