/*
 * Refreshes app widgets in a background job. Launcher.enqueue packs a foreground flag and an
 * optional widget id into the input data and queues one run. doWork reads them back, with all
 * widget ids as the fallback. It may promote itself to foreground before updating, logs any update
 * exception and reports success either way.
 */
package de.talnolor.widget.services

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType

import de.talnolor.utils.WidgetUtils

import ellazo.ForegroundNotificationHelper
import ellazo.WidgetProvider
import ellazo.updateWidgets

/**
 * Worker updating the app widgets, running as a foreground service when necessary.
 */
class LegacyWidgetWorker(private val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        id.toString()

        // The default 0 is kept only when the key really holds an Int; otherwise every widget id
        // from WidgetProvider is used.
        val allWidgets = inputData.getInt("appWidgetId", 0).takeIf { inputData.hasKeyWithValueOfType<Int>("appWidgetId") }?.let { intArrayOf(it) }
            ?: WidgetProvider.getWidgetIds(context)

        val showForegroundService = inputData.getBoolean("widget.foreground", false)

        // The requested flag is passed to WidgetUtils, which decides whether a foreground
        // notification is shown.
        if (WidgetUtils.isForegroundServiceNecessary(context, showForegroundService, false)) {
            // The last argument 0 passes no foreground service type flags.
            setForeground(ForegroundInfo(ForegroundNotificationHelper.getNotificationId(), ForegroundNotificationHelper.createNotification(context), 0))
        }

        try {
            updateWidgets(context, allWidgets)
        } catch (ex: Exception) {
            // Update failures are only printed, so WorkManager never retries this work.
            ex.printStackTrace()
        }

        return Result.success()
    }


    companion object Launcher {
        fun enqueue(context: Context, appWidgetId: Int?, startForegroundService: Boolean) {
            val data = Data.Builder().putBoolean("widget.foreground", startForegroundService)
            // Only update a specific widget if an ID is given.
            if (appWidgetId != null) {
                data.putInt("appWidgetId", appWidgetId)
            }

            val worker = OneTimeWorkRequest.Builder(LegacyWidgetWorker::class.java).setInputData(data.build()).build()

            WorkManager.getInstance(context).enqueue(worker)
        }
    }
}
