package de.talnolor.utils;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import ellazo.ForegroundNotificationHelper;

public class WidgetUtils {

    public static int getAppWidgetHeightInPixel(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final String key;
        // Portrait uses the maximum height but the minimum width, landscape the reverse, matching
        // how launchers report widget sizes per orientation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            key = AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT;
        } else {
            key = AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT;
        }

        Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int height = appWidgetOptions.getInt(key);
        // The widget options give sizes in dp, so they are converted to pixels.
        height = AppUtils.dpToPx(context, height);
        return height;
    }

    public static int getAppWidgetWidthInPixel(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final String key;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            key = AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH;
        } else {
            key = AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH;
        }

        Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int width = appWidgetOptions.getInt(key);
        width = AppUtils.dpToPx(context, width);
        return width;
    }

    /**
     * Check whether to keep the foreground service alive or not.
     * In relation to this check, the current system conditions will be determined.
     *
     * @param context context
     * @param batterySaver flag for services with a strict background policy to enable background updates
     * @param foregroundService flag for constantly running services to enable background updates
     * @return true if the service shall be kept alive, false to close down the service once the ui is closed
     */
    public static boolean isForegroundServiceNecessary(Context context, boolean batterySaver, boolean foregroundService) {
        // A constantly running service always stays alive; the battery flag counts only while data
        // saver is on.
        if (foregroundService) {
            return true;
        }

        if (batterySaver && AppUtils.isDataSaverEnabled(context)) {
            return true;
        }

        return false;
    }

    /**
     * Every foreground service shares one notification id, so a second service replaces the same
     * notification.
     */
    public static void startForeground(Service service) {
        service.startForeground(
                ForegroundNotificationHelper.getNotificationId(),
                ForegroundNotificationHelper.createNotification(service)
        );
    }
}
