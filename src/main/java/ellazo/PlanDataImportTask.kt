/*
 * Checks the offline plan data once, behind a file-system lock, and reports any problems as queued
 * alerts. The task collects alerts and two flags while it reads the plan state and the update
 * state. It releases the lock before it routes the alerts. It routes them to the offline-alert
 * singleton, the update-alert singleton, or a fresh alert queue, and an update-state of 3 also
 * schedules an update prompt.
 */
package ellazo

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import ellazo.AlertQueueTask.Alert
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.TimeoutCancellationException

/**
 * When includePlanData is true, the "included-plan" directory is deleted before the check runs.
 */
class PlanDataImportTask(private val includePlanData: Boolean) : PriorityTask(Priority.NORMAL) {

    /**
     * Does nothing unless plan data is enabled in Settings2.
     */
    override suspend fun execute(activity: AppCompatActivity) {
        if (Settings2.isPlanDataEnabled) {
            if (includePlanData) {
                val path = File(activity.filesDir, "included-plan")
                path.deleteRecursively()
            }

            // Don't display Alert directly but collect all errors before and then show them at once
            val errors = ArrayList<Alert>()
            // These flags pick the alert route at the end; the offline flag is checked before the
            // old-data flag.
            var isNoPlanDataAvailable = false
            var isOldPlanDataAvailable = false
            var fileLockAcquired: Boolean
            try {
                Log.i("PlanDataImporter", "waiting for file system access")
                // Waits up to 30000 ms; a timeout or an interruption is treated as a lock that was
                // not acquired.
                fileLockAcquired = PlanFileLock.instance.waitForFileSystemAccess(30000) // wait for file system lock but not too long
            } catch (ignored: TimeoutCancellationException) {
                Log.e("PlanDataImporter", "waiting for file system access timed out")
                fileLockAcquired = false
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Restores the interrupt flag that was cleared when the exception was thrown.
                Thread.currentThread().interrupt()
                fileLockAcquired = false
            }
            // With no lock, the task releases nothing, checks nothing, and shows a single error
            // alert.
            if (!fileLockAcquired) { // Couldn't lock, skip the plan state check
                errors.add(Alert("File system is locked for plan data update.", activity.resources.getString(R.string.haf_error_caption)))
                showErrors(errors)
            } else {
                // The finally block releases the lock even if reading the plan state or the update
                // state throws.
                val updateState: Int = try {
                    val planState: Int = PlanDataUtils.getPlanState(activity)
                    var noPlanFileError = true
                    // A plan state of 1 only records a file error. Every other state, including 2,
                    // leads to the missing-plan handling below.
                    if (planState == 1) {
                        errors.add(Alert("File error (1)", activity.resources.getString(R.string.haf_error_caption)))
                        noPlanFileError = false
                    } else if (planState == 2) {
                        isOldPlanDataAvailable = true
                    }

                    // Example: plan state 2 with update state 0 and online search gives one
                    // missing-plan hint and sets the old-data flag, so the hint goes to the update
                    // alerts.
                    if (noPlanFileError) {
                        PlanDataUtils.deleteOldPlan(activity)
                        errors.add(Alert(
                                activity.resources.getString(R.string.haf_core_plan_missing),
                                activity.resources.getString(R.string.haf_hint)
                        ))

                        // offline mode and any offline plan directory missing...show error
                        isNoPlanDataAvailable = MainConfig.instance.searchMethod == MainConfig.SearchMethod.OFFLINE &&
                                !(PlanDataUtils.getPlanDir(activity, "OFFLINE_PLAN_DIR") != null
                                        && PlanDataUtils.getPlanDir(activity, "OFFLINE_PLAN_DIR_NEW") != null
                                        && PlanDataUtils.getPlanDir(activity, "OFFLINE_PLAN_DIR_OLD") != null)
                    }
                    // The value of this call becomes updateState once the lock has been released.
                    PlanDataUtils.getUpdateState(activity)
                } finally {
                    PlanFileLock.instance.release()
                }
                // Update-state values other than 1, 2 and 3 add nothing.
                when (updateState) {
                    1 -> {
                        errors.add(Alert("File error (2)", activity.resources.getString(R.string.haf_error_caption)))
                    }

                    2 -> {
                        isOldPlanDataAvailable = true
                    }

                    3 -> {
                        schedule(UpdateManagerTask(R.string.haf_hint, R.string.haf_deprecated_update_askmanager))
                    }
                }
                // Offline mode without plan data
                if (isNoPlanDataAvailable) {
                    // When plan data is missing in offline mode, the offline-alert singleton is
                    // scheduled even if the alert list is empty.
                    for (alert in errors) {
                        PlanAlertsOffline.instance.addMessage(alert)
                    }
                    schedule(PlanAlertsOffline.instance)
                } else if (isOldPlanDataAvailable) { // Only old plan data available
                    for (alert in errors) {
                        PlanAlertsUpdate.instance.addMessage(alert)
                    }
                    schedule(PlanAlertsUpdate.instance)
                } else if (errors.isNotEmpty()) { // Unexpected error
                    showErrors(errors)
                }
            }
        }
    }

    /**
     * Puts all alerts into one new queue task with normal priority, so they are shown together
     * instead of one by one.
     */
    private fun showErrors(alerts: List<Alert>) {
        val queue = AlertQueueTask(Priority.NORMAL)
        for (alert in alerts) {
            queue.addMessage(alert)
        }
        schedule(queue)
    }
}
