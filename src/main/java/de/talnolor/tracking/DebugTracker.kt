/*
 * Stores tracking calls as TrackingEvent rows in TrackingDatabase, inserting each one on an IO
 * coroutine. startSession creates the scope only when the logging preference is on. endSession
 * logs its marker before completing and dropping the scope. Calls made without a scope are
 * discarded.
 */
package de.talnolor.tracking

import android.content.Context

import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.data.tracking.TrackingEvent
import de.talnolor.tracking.data.TrackingEntry
import de.talnolor.tracking.data.TrackingParam

import ellazo.SettingsHelper

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DebugTracker(private val context: Context) : UsageTracker {
    private var scope: CoroutineScope? = null

    private fun logEntry(prefix: String, entry: TrackingEntry?) {
        log(
            prefix + (entry?.name ?: ""),
            entry?.getParams()?.joinToString(";", transform = { param: TrackingParam -> "${param.name}=${param.value}" }) ?: ""
        )
    }

    private fun log(event: String?, params: String?) {
        val entry = TrackingEvent(event ?: "", params ?: "")
        // Events are only stored while a logging session scope exists
        scope?.launch {
            TrackingDatabase.getInstance(context).trackingDao().track(entry)
        }
    }

    override fun endSession() {
        log("SESSION END", null)
        // Completing the scope job lets pending inserts, including SESSION END, finish before it ends.
        (scope?.coroutineContext?.get(Job) as? CompletableJob)?.complete()
        scope = null
    }

    override fun startSession(entry: TrackingEntry?) {
        // With the preference off, no scope is created here, so this session's entries are
        // dropped.
        if (SettingsHelper.isPrefEnabled("tracking_logging_enable")) {
            scope = CoroutineScope(Dispatchers.IO)
        }
        // Logged after the scope is set so the start marker itself is stored.
        logEntry("SESSION START: ", entry)
    }

    override fun trackEvent(entry: TrackingEntry?) {
        logEntry("EVENT: ", entry)
    }

    override fun trackScreen(entry: TrackingEntry?) {
        logEntry("SCREEN: ", entry)
    }

    override fun updateIdentity() {
        log("ID UPDATED", null)
    }
}
