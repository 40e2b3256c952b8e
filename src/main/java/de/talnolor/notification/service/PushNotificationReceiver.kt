/*
 * Turns a notification's pause action into background work. The receiver dismisses the
 * notification named by its id extra and queues a one-time WorkManager request that carries the
 * subscription id as input data. The nested worker later reads that id back and asks
 * PushPauseManager to pause it. The worker turns the pause result into success or failure.
 */
package de.talnolor.notification.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import de.talnolor.data.PushAbo
import ellazo.PushPauseManager

class PushNotificationReceiver : BroadcastReceiver() {
    /**
     * The notification's "pause today" action: the notification goes, and the subscription is
     * paused for today in the background.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored entirely.
        if (intent.action != "de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY") return
        // A missing id extra falls back to 0, so notification id 0 is cancelled.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notification_id", 0))
        // Without a subscription id the notification is still dismissed, but no work is queued.
        val sid = intent.getStringExtra(PushAbo.INTENT_EXTRA_SID) ?: return
        val request = OneTimeWorkRequest.Builder(PauseSubscriptionWorker::class.java)
            .setInputData(workDataOf(PushAbo.INTENT_EXTRA_SID!! to sid))
            .build()
        // onReceive returns right after queuing, and the pause runs later inside the worker.
        WorkManager.getInstance(context).enqueue(request)
    }

    class PauseSubscriptionWorker(private val appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        override suspend fun doWork(): Result {
            val subscriptionId = inputData.getString(PushAbo.INTENT_EXTRA_SID!!)
                ?: return androidx.work.ListenableWorker.Result.failure()
            val pushPauseManager = PushPauseManager(appContext)
            val pauseResult = pushPauseManager.doPause(subscriptionId, true, true)
            // Only an Idle result counts as success, and every other PauseResult reports failure
            // without a retry.
            return if (pauseResult is PushPauseManager.PauseResult.Idle) {
                androidx.work.ListenableWorker.Result.success()
            } else {
                androidx.work.ListenableWorker.Result.failure()
            }
        }
    }
}
