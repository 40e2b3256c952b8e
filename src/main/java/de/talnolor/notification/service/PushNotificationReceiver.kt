package de.talnolor.notification.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import de.talnolor.data.PushAbo
import ellazo.PushPauseManager

class PushNotificationReceiver {
    class PauseSubscriptionWorker(private val appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        override suspend fun doWork(): Result {
            // A missing subscription id fails the work at once; the pause is never attempted.
            val subscriptionId = inputData.getString(PushAbo.INTENT_EXTRA_SID)
                ?: return androidx.work.ListenableWorker.Result.failure()
            val pushPauseManager = PushPauseManager(appContext)
            val pauseResult = pushPauseManager.doPause(subscriptionId, true, true)
            // Only an Idle pause result counts as success. Any other result fails the work and
            // does not retry.
            return if (pauseResult is PushPauseManager.PauseResult.Idle) {
                androidx.work.ListenableWorker.Result.success()
            } else {
                androidx.work.ListenableWorker.Result.failure()
            }
        }
    }
}
