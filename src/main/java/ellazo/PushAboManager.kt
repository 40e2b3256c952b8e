package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.LinePushAbo
import de.talnolor.data.Timestamp
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.concurrency.ControlledRunner
import kotlin.Unit

/**
 * Manages the line push abos.
 */
class PushAboManager(
    val context: Context,
    val callback: Callback,
    lifecycleOwner: LifecycleOwner
) {

    var pushLineList: QueryParamList? = null

    /** What the line page hears: the user's line abos, a line's push switched on or off, a message. */
    interface Callback {
        fun showSnackbar(text: String)

        fun enablePush(token: String)

        fun disablePush(token: String)

        fun updateSubscriptions(resulting: QueryParamList, showLine: String?)
    }

    val lifecycleScope = lifecycleOwner.lifecycleScope
    val runner = ControlledRunner<Unit>()

    /**
     * Loads the line abos (see [loadAbos]) and hands them to the page, which then shows [showLine]; a
     * server error reaches the page as a message.
     */
    suspend fun refreshAbosForSubscription(showLine: String?) {
        runner.cancelPreviousThenRun {
            try {
                val list = loadAbos()
                pushLineList = list
                if (list != null) callback.updateSubscriptions(list, showLine)
            } catch (e: ServiceException) {
                ErrorMessageFormatter.formatErrorForOutput(context, e)?.let { callback.showSnackbar(it.toString()) }
            }
        }
    }

    /**
     * Reads the abo ids and user id, fetches the details and keeps only line abos. Due abos are
     * re-subscribed before the list is returned.
     */
    suspend fun loadAbos(): QueryParamList? {
        val ids = TalnolorSubscriptionRequest.getSubscriptionIds(context)
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val abos = TalnolorSubscriptionRequest.getSubscriptionDetails(context, userId, ids)
        val abosLp = abos.pushAbos.filterIsInstance<LinePushAbo>()
        rescheduleAbos(ArrayList(abosLp))

        return QueryParamList(abosLp)
    }

    /**
     * Updates the current push abos, modifies, creates or deletes according to the given schedule
     * @param nodeId the linePushAbo nodeId to update
     * @param schedule the updated schedule
     * @return the number of updated or created abos - new state presuming everything went smoothly
     */
    suspend fun updateAbosForNode(nodeId: String, schedule: String?): Int {
        // Split all abos again and update them if necessary
        val scheduleBuilder = WeekdaySchedule()
        val existingOrToDeletePushAbos = scheduleBuilder.entries
        if (schedule != null) {
            // Trailing empty parts are dropped, as String.split does in Java
            val schedList = schedule.split(";").dropLastWhile { it.isEmpty() }
            // Ranges are parsed only when the first field is "1" and a weekday field follows. A
            // null, disabled or shorter schedule leaves the builder without weekdays or ranges.
            if (schedList.size >= 2 && schedList[0] == "1") {
                // enabled push with a schedule - modify, delete or recreate abos

                // Parse the selected weekdays and the time ranges
                scheduleBuilder.weekdays = schedList[1]
                // Fields from index 2 are read as start/end pairs, and an unpaired last field is
                // ignored. Example: "1;w;s1;e1;s2" has 5 fields, so the only pair is (s1, e1).
                for (idx in 2 until schedList.size - 1 step 2) { // Exclude last element to prevent out-of-bounds
                    val toAdd = WeekdaySchedule.TimeRange(schedList[idx], schedList[idx + 1])
                    // Identical ranges are added once, so duplicates never produce a second abo.
                    if (toAdd !in existingOrToDeletePushAbos)
                        existingOrToDeletePushAbos.add(toAdd)
                }
            }
        }

        // pushLineList must be set before this call, or this throws.
        val existingPushAbos = pushLineList!!.filterAndSort(nodeId)
        val toUpdatePushAbos = mutableListOf<LinePushAbo>()
        val toRemovePushAbos = mutableListOf<LinePushAbo>()

        // With no weekdays selected, one abo covers all days. The first existing abo is reused
        // without changes, and the loop below removes the rest.
        if (scheduleBuilder.getSelectedWeekdays() == null) {
            // push schedule all - always use just with the first abo or create a new one if none existed
            toUpdatePushAbos.add(
                if (existingPushAbos.size > 0)
                    existingPushAbos[0]
                else WeekdaySchedule.create(nodeId, WeekdaySchedule.ALL_WEEKDAYS, null)
            )
        } else {
            // Fill toUpdatePushAbos with existing abos, new if one does not exist yet
            for (idx in existingOrToDeletePushAbos.indices) {
                // Existing abos are reused by position, so the i-th range overwrites the i-th abo
                // in filterAndSort order. Ranges beyond the existing abos get new ones.
                if (idx < existingPushAbos.size) {
                    // Modify this one - it already exists
                    val toChange = existingPushAbos[idx]
                    toChange.selectedWeekdays = scheduleBuilder.getSelectedWeekdays()
                    toChange.firstPart = existingOrToDeletePushAbos[idx].toStartTime()
                    toChange.secondPart = existingOrToDeletePushAbos[idx].toEndTime()
                    toUpdatePushAbos.add(toChange)
                } else {
                    // create new!
                    toUpdatePushAbos.add(
                        WeekdaySchedule.create(
                            nodeId,
                            scheduleBuilder.getSelectedWeekdays(),
                            existingOrToDeletePushAbos[idx]
                        )
                    )
                }
            }
        }

        // Fill toRemovePushAbos with existing abos if toUpdatePushAbos is smaller
        for (idx in toUpdatePushAbos.size until existingPushAbos.size) {
            // Existing abos past the kept count are unsubscribed. Example: 3 existing and 1 range
            // leaves indices 1 and 2 to remove.
            toRemovePushAbos.add(existingPushAbos[idx])
        }

        // Requests run one after another. If one throws, the later subscribes and all removals are
        // not sent.
        toUpdatePushAbos.forEach {
            TalnolorSubscriptionRequest.subscribe(context, it)
        }
        toRemovePushAbos.forEach {
            TalnolorSubscriptionRequest.unsubscribe(
                context,
                PushRegistrationHandler.getInstance().getUserId(context),
                it.lineId
            )
        }
        callback.enablePush(nodeId)
        // Elements are non-null, so this equals toUpdatePushAbos.size. It counts requests sent,
        // not requests confirmed.
        return toUpdatePushAbos.count { r -> r != null }
    }

    /**
     * Deletes all push abos referring to the given node
     * @param nodeId the line to delete abos for
     * @return the number of abos that were deleted, might be zero if none existed
     */
    suspend fun removeAbosForNode(nodeId: String): Int {
        // Find existing push abos referring to the given nodeId and delete all possible ones
        val pushAbosToDelete = pushLineList?.filterAndSort(nodeId) ?: listOf()

        // A null pushLineList gives an empty list, so no request is sent and 0 is returned.
        pushAbosToDelete.forEach {
            TalnolorSubscriptionRequest.unsubscribe(
                context,
                PushRegistrationHandler.getInstance().getUserId(context),
                it.lineId
            )
        }

        callback.disablePush(nodeId)
        return pushAbosToDelete.size
    }

    /**
     * Resubmits the abos whose end date passes the check below to the backend
     * @param pushAboList the list of [LinePushAbo] to reschedule if necessary
     */
    suspend fun rescheduleAbos(pushAboList: ArrayList<LinePushAbo>) {
        pushAboList.forEach {
            // Only reschedule push abos that have an endDate less than 100 days from today
            val endDateSet = it.endDate != null
            // The 0 fallback is never compared, because endDateSet already excludes abos without
            // an end date.
            val endDate = it.endDate?.daysSince1980() ?: 0
            // Both sides are in days since 1980. If today is day D, an end date on day D+99
            // is re-subscribed and D+100 is not.
            if (endDateSet &&
                endDate - Timestamp().daysSince1980() < 100
            ) {
                TalnolorSubscriptionRequest.subscribe(context, it)
            }
        }
    }
}
