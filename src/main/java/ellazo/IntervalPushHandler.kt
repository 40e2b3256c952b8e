/*
 * One object serves three callbacks, and each call casts source to the type it needs, so a source
 * of another type throws ClassCastException. The picker callback stores the new interval end and,
 * for an interval push subscription, pulls the begin to within 5 minutes to a configured maximum
 * of that end. The task applies flag 1 to each batch item, and the payload provider serializes
 * request parameters.
 */
package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Timestamp

/**
 * What `source` must be depends on the call: `PushIntervalFragment` for `onSelected`,
 * `MonitorBatch` for `compute`, and `RequestParams2` for `providePayload`.
 */
class IntervalPushHandler(val source: Any) : DeferredRunner.Task<Any?>, PayloadProvider, DateTimePickerDialog.SelectionListener {

    /** The end picked on the push interval screen (its end button's [DateTimePickerDialog]). */
    override fun onSelected(newEnd: Timestamp, changed: Boolean) {
        val viewModel = (source as PushIntervalFragment).viewModel
        val aboLiveData = viewModel.aboLiveData
        if (aboLiveData.value is IntervalPushAbo) {
            val maxIntervalLength = MainConfig.instance.getInt("PUSH_MAX_INTERVALL_MINUTES", 120)
            val intervalBeginLive = viewModel.intervalBeginLive
            var proposedBegin = Timestamp(intervalBeginLive.value ?: newEnd)
            // An end earlier than the begin is read as a begin on the previous day, so the begin
            // goes back 24 hours.
            if (newEnd.isBefore(proposedBegin, false)) {
                proposedBegin.addHours(-24)
            }

            val minutesBetweenEndAndBegin = newEnd.minutesBetween(proposedBegin)
            val intervalBegin = viewModel.intervalBegin
            // Example with the default of 120 minutes: a gap of 180 sets the begin to 120 minutes
            // before the end.
            if (minutesBetweenEndAndBegin > maxIntervalLength) {
                proposedBegin = Timestamp(newEnd)
                proposedBegin.addMinutes(-maxIntervalLength)
                intervalBegin.postValue(proposedBegin)
            } else if (newEnd.minutesBetween(proposedBegin) < 5) {
                proposedBegin = Timestamp(newEnd)
                proposedBegin.addMinutes(-5)
                intervalBegin.postValue(proposedBegin)
            }
        }
        val intervalEnd = viewModel.intervalEnd
        intervalEnd.postValue(newEnd)
    }

    override fun compute(): Any? {
        with (this.source as MonitorBatch) {
            // Inside with, source and handler resolve against the batch first, so the items come
            // from the batch's own source.
            source.items.forEach {
                handler.applyFlag(it, 1)
            }
        }
        return null
    }

    override fun providePayload(): String {
        return (source as RequestParams2).serialize()
    }
}
