/*
 * Works out, for one push subscription, the travel date to search from and the screens its message
 * entry opens. computeNextDate picks that date per subscription kind, and updateDate writes it
 * into the cached alternativesParams. showAlternatives fills that request on first use, and
 * startNavigation opens it in the connection overview. openDetails sends each subscription kind to
 * its detail screen, and ConnectionListener finishes the connection path once the loader reports
 * back, closing the shared dialog.
 */
package ellazo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushRepository
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.putRequestParams
import de.talnolor.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class NavigationHelper(
    val abo: PushAbo,
    val scopeName: String?
) {
    /**
     * The alternatives search request is built once and then reused. showAlternatives and
     * openDetails set it, and startNavigation does nothing while it is null.
     */
    var alternativesParams: RequestParams2? = null
    /**
     * This dialog is shared with ConnectionListener, which dismisses and clears it on either load
     * outcome.
     */
    var dialog: androidx.appcompat.app.AlertDialog? = null

    interface Callback {
        fun onComplete()
    }

    /**
     * Refreshes the cached request's date in place, so a reused request points at the next
     * relevant trip; does nothing while alternativesParams is null.
     */
    fun updateDate() {
        val params = alternativesParams
        if (params != null) {
            params.setDate(computeNextDate(), false)
        }
    }

    /**
     * Makes sure alternativesParams is set, then calls back; with a cached request it only
     * refreshes the date. Otherwise, when PUSH_ALTERNATIVES_USE_SOT is on, a repeating connection
     * subscription is loaded and the callback goes to ConnectionAboListener. A one-off connection
     * subscription gets alternatives parameters derived from its request and connection, and any
     * other kind gets no callback. When the setting is off, the subscription's own request is
     * copied.
     */
    fun showAlternatives(context: Context, callback: Callback) {
        if (alternativesParams != null) {
            updateDate()
            RequestParams2(alternativesParams!!)
            callback.onComplete()
        } else if (MainConfig.instance.getBoolean("PUSH_ALTERNATIVES_USE_SOT", false)) {
            if (abo.isRepetitionSet) {
                val connectionPushAbo = abo as? ConnectionPushAbo
                if (connectionPushAbo != null) {
                    ConnectionDetailsLoader(context, connectionPushAbo).load(ConnectionAboListener(this, callback))
                }
            } else {
                val connectionPushAbo = abo as? ConnectionPushAbo
                if (connectionPushAbo != null) {
                    val connection = connectionPushAbo.connection
                    alternativesParams = RequestParams2.getAlternativesSearchParams(connectionPushAbo.reqParams, connection)
                    updateDate()
                    RequestParams2(alternativesParams!!)
                    callback.onComplete()
                }
            }
        } else {
            // This path requires a ConnectionPushAbo; any other subscription type makes the cast
            // throw ClassCastException.
            val reqParams = (abo as ConnectionPushAbo).reqParams
            alternativesParams = RequestParams2(reqParams)
            updateDate()
            RequestParams2(alternativesParams!!)
            callback.onComplete()
        }
    }

    /**
     * The message list's alternatives button: the alternatives' request is worked out first
     * ([showAlternatives]), then the connection overview opens with it.
     */
    fun openAlternatives(activity: androidx.fragment.app.FragmentActivity, navigation: Navigator) {
        showAlternatives(activity, object : Callback {
            override fun onComplete() {
                startNavigation(activity, navigation, null)
            }
        })
    }

    /**
     * Opens the connection overview with [alternativesParams] (nothing before they are set); an
     * interval subscription given as [param] goes with it.
     */
    fun startNavigation(activity: androidx.fragment.app.FragmentActivity, navigationProvider: Navigator, param: IntervalPushAbo?) {
        val params = alternativesParams ?: return
        val screen = ConnectionOverviewFragment()
        screen.arguments = ConnectionOverviewFragment.Arguments.create(params, false, false, param, true, false)
        navigationProvider.navigateTo(screen, Push, 7)
    }

    /**
     * Each subscription kind picks its date differently, and now is the last fallback.
     */
    fun computeNextDate(): Timestamp {
        val now = Timestamp()
        val currentAbo = abo
        
        // Branch 1: Abo is not a repetition set
        if (!currentAbo.isRepetitionSet) {
            if (currentAbo is AboWithRequest) {
                return currentAbo.reqParams.date ?: now
            }
            if (currentAbo is JourneyPushAbo) {
                return currentAbo.journeyDepartureTime ?: now
            }
            return now
        }

        // Branch 2: IntervalPushAbo
        if (currentAbo is IntervalPushAbo) {
            var dayOffset = 0
            // nowDays is yesterday's day number and weekDay is its index into selectedWeekdays.
            // The loop covers seven days from there, and idx wraps past 6 back to 0.
            val nowDays = now.daysSince1980() - 1
            val weekDay = (nowDays % 7)
            
            // Look for the first selected weekday whose interval has not ended yet
            for (i in weekDay..(weekDay + 6)) {
                val idx = if (i >= 7) i - 7 else i
                if (currentAbo.selectedWeekdays[idx]) {
                    val intervalStartTime = currentAbo.intervalBegin.getHourMinuteValue()
                    // A candidate lasts until interval begin plus the request's period plus 180
                    // minutes. The first selected day where comparing now with that end gives zero
                    // or less wins. Because nowDays is one day behind, dayOffset = i - weekDay - 1
                    // lands on the candidate's own day: i = weekDay + 2 returns today plus one.
                    // With no match, dayOffset stays 0 and the result is today at interval begin.
                    val nextDayCandidate = Timestamp(nowDays + (i - weekDay), intervalStartTime)
                    nextDayCandidate.addMinutes(currentAbo.reqParams.period)
                    nextDayCandidate.addMinutes(180)

                    if (0 >= now.compareWith(nextDayCandidate.dateTime, false)) {
                        dayOffset = i - weekDay - 1
                        break
                    }
                }
            }
            return Timestamp(now.daysSince1980() + dayOffset, currentAbo.intervalBegin.getHourMinuteValue())
        }

        // Branch 3: ConnectionPushAbo
        if (currentAbo is ConnectionPushAbo) {
            var nextTimestamp: Timestamp? = null
            val firstDay = currentAbo.connection.operationDays.periodBegin
            val pattern = currentAbo.connection.operationDays.bitfield
            val requestDate = currentAbo.reqParams.date

            if (firstDay != null && pattern != null && requestDate != null) {
                val firstDayInt = firstDay.daysSince1980()
                // Each bitfield character is one day counted from firstDay, and '1' marks a
                // running day. The scan starts one day before today, clamped to 0.
                for (i in (now.daysSince1980() - firstDayInt - 1).coerceAtLeast(0) .. pattern.lastIndex) {
                    // The day must also be a selected weekday, indexed by the absolute day number
                    // modulo 7.
                    if (pattern[i] == '1' && currentAbo.selectedWeekdays[(firstDayInt + i) % 7]) {
                        var detailStop: Stop? = null
                        // Note: loop from sectionCount-1 down to 0
                        for (j in (currentAbo.connection.sectionCount - 1) downTo 0) {
                            val section = currentAbo.connection.getSection(j)
                            if (section is JourneyCardData) {
                                detailStop = section.arrivalStop
                                break
                            }
                        }
                        // If no JourneyCardData section is found, use the connection's arrival stop
                        val arrivalTime = (detailStop ?: currentAbo.connection.arrivalStop).arrivalTime
                        
                        // A day qualifies while comparing now with its arrival time plus 120
                        // minutes gives zero or less. The returned timestamp keeps the request's
                        // hour and minute on that day.
                        val timestampOfCandidate = Timestamp(firstDayInt + i, arrivalTime)
                        timestampOfCandidate.addMinutes(120)
                        if (now.compareWith(timestampOfCandidate.dateTime, false) <= 0) {
                            nextTimestamp = Timestamp(firstDayInt + i, requestDate.getHourMinuteValue())
                            break
                        }
                    }
                }
            }
            // With no qualifying day, or with missing operation data, the stored request date is
            // used, then now.
            return nextTimestamp ?: currentAbo.reqParams.date ?: now
        }

        // Branch 4: JourneyPushAbo
        if (currentAbo is JourneyPushAbo) {
            // The search starts from a timestamp set to epoch millisecond 0, which is itself
            // returned when no running, selected day is found.
            var bestTimestamp: Timestamp? = Timestamp(0).apply { setEpochMillis(0L) }
            val operationDays = (abo as? JourneyPushAbo)?.journey?.allStops?.operationDays
            if (operationDays != null) {
                val firstOperationDay = operationDays.getOrNull(0)?.item
                if (firstOperationDay != null) {
                    val firstDay = firstOperationDay.periodBegin?.daysSince1980()
                    val departureTime = currentAbo.journeyDepartureTime
                    val pattern = firstOperationDay.bitfield
                    if (firstDay != null && pattern != null && departureTime != null) {
                        // Every running, selected day is checked, and the one closest to now in
                        // absolute minutes, past or future, is kept. A later tie does not replace
                        // an earlier day.
                        for (i in 0 .. pattern.lastIndex) {
                            if (pattern[i] == '1' && currentAbo.selectedWeekdays[(firstDay + i) % 7]) {
                                val candidate = Timestamp(firstDay + i, departureTime.getHourMinuteValue())
                                if (abs(candidate.minutesBetween(now)) < abs(bestTimestamp!!.minutesBetween(now))) {
                                    bestTimestamp = candidate
                                }
                            }
                        }
                    }
                }
            }
            return bestTimestamp!!
        }

        return now
    }

    fun resetNewEventCount() {
        // Runs on GlobalScope with the IO dispatcher, so marking this subscription's events as
        // read is not tied to the calling screen's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val database = PushRepository.instance.dao
            database.markPushEventsAsRead(abo.id)
        }
    }

    fun openDetails(activity: androidx.fragment.app.FragmentActivity, navigation: Navigator) {
        // Interval and journey subscriptions are marked read and broadcast a UI refresh right
        // away, while the connection path does neither here. Other kinds open nothing.
        when (val currentAbo = abo) {
            is IntervalPushAbo -> {
                resetNewEventCount()
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
                // The interval's own request becomes the alternatives request, so a later
                // startNavigation can open without going through showAlternatives.
                alternativesParams = currentAbo.reqParams
                activity.lifecycleScope.launch(block = ReloadAbo(this, activity, currentAbo, navigation))
            }
            is ConnectionPushAbo -> {
                val loader = ConnectionDetailsLoader(activity, currentAbo)
                activity.lifecycleScope.launch { PushAboReloadConnection(activity, navigation, loader, this@NavigationHelper).run() }
            }
            is JourneyPushAbo -> {
                resetNewEventCount()
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
                val journeyRef = JourneyDetailsScreen.newInstance((abo as JourneyPushAbo).journey, null)
                navigation.navigate(journeyRef, Push, 7)
            }
            else -> {
                // No opening for other ABOs
            }
        }
    }

    inner class ConnectionListener(
        val activity: ComponentActivity,
        val navigation: Navigator
    ) : ConnectionDetailsLoader.LoadListener {

        /**
         * Marks events read, refreshes the UI and closes the dialog. It then opens the details
         * screen with the subscription id and request in its arguments, after selecting the
         * connection in the view model created for this activity and screen.
         */
        override fun onConnectionSelected(connection: Connection, requestParams: RequestParams2) {
            val parentNH = this@NavigationHelper
            parentNH.resetNewEventCount()
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
            parentNH.dialog?.dismiss()
            parentNH.dialog = null
            
            val bundle = Bundle()
            bundle.putString("de.talnolor.arguments.details.aboId", parentNH.abo.id)
            bundle.putRequestParams("de.talnolor.arguments.details.requestParams", requestParams)
            
            val screen = ConnectionDetailsScreen()
            screen.setArguments(bundle)
            
            ConnectionOverviewViewModel.create(activity, screen).selectConnection(connection, null)
            
            val scopeName = scopeName
            if (scopeName != null) {
                val scopeBundle = bundle
                scopeBundle.putString("ScopedViewModels.scopeName", scopeName)
                // This second setArguments call passes the same bundle with the scope name
                // added, so the earlier arguments are kept.
                screen.setArguments(scopeBundle)
            }
            
            navigation.navigate(screen, Push, 7)
        }

        /**
         * Clears the shared dialog just as on success before showing the failure toast.
         */
        override fun onLoadFailed() {
            val parentNH = this@NavigationHelper
            parentNH.dialog?.dismiss()
            parentNH.dialog = null
            showToast(activity, activity.getResources().getString(de.talnolor.android.R.string.haf_push_load_failed))
        }
    }
}
