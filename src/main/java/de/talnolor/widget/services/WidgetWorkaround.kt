/*
 * Worker whose doWork does nothing and always reports success.
 */
package de.talnolor.widget.services

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class WidgetWorkaround(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // Do nothing.
        return Result.success()
    }
}
