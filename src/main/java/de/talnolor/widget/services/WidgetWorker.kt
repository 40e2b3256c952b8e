/*
 * Background job that refreshes home-screen widgets. The companion enqueues a request built by
 * RepeatingWorkRequest.Builder, whose input carries an optional widget id and a foreground flag.
 * doWork reads these back, moves itself to the foreground when WidgetUtils says so, then asks
 * WidgetUpdater to update the chosen widgets.
 */
package de.talnolor.widget.services

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import de.talnolor.utils.WidgetUtils
import haf.RepeatingWorkRequest
import haf.WidgetForegroundNotification
import haf.WidgetIdHelper
import ellazo.WidgetUpdater
import haf.WorkScheduler
import haf.WorkerForegroundInfo
import java.util.concurrent.TimeUnit

class WidgetWorker(private val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val appWidgetIds: IntArray
        // Only an Int value under the widget-id key targets a single widget; without it, every id
        // from WidgetIdHelper is updated.
        if (inputData.keyValueMap[AppWidgetManager.EXTRA_APPWIDGET_ID] is Int) {
            appWidgetIds = intArrayOf(inputData.keyValueMap[AppWidgetManager.EXTRA_APPWIDGET_ID] as Int? ?: 0)
        }
        else {
            appWidgetIds = WidgetIdHelper.getTalnolorWidgetIds(appContext)
        }

        // A missing or non-Boolean foreground flag counts as false.
        val isForegroundServiceNecessary = WidgetUtils.isForegroundServiceNecessary(
            appContext, inputData.keyValueMap["widget.foreground"] as? Boolean ?: false, false
        )

        if (isForegroundServiceNecessary) {
            setForeground(
                WorkerForegroundInfo(
                    WidgetForegroundNotification.getId(),
                    0,
                    WidgetForegroundNotification.create(appContext)
                )
            )
        }

        // Update failures are only printed, so the work still reports success.
        try {
            WidgetUpdater.updateWidgets(appContext, appWidgetIds)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        return Result.success()
    }

    companion object {
        fun enqueuePeriodicUpdate(context: Context, appWidgetId: Int?, isForegroundServiceNecessary: Boolean) {
            val inputData = Data.Builder().apply {
                putBoolean("widget.foreground", isForegroundServiceNecessary)
                // A null id is simply not stored, which sends doWork down its all-widgets branch.
                if (appWidgetId != null) {
                    putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                }
            }.build()

            val requestBuilder = RepeatingWorkRequest.Builder(TimeUnit.SECONDS)
            // The input is set on the work spec directly, before build, so the built request
            // carries it.
            requestBuilder.workSpec.input = inputData
            val updateFilterRequest = requestBuilder.build() as RepeatingWorkRequest

            WorkScheduler.getInstance(context).enqueue(updateFilterRequest)
        }
    }
}
