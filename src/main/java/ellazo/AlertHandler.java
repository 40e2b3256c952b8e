/*
 * Turns a received reminder alarm intent into a posted notification. handle reads the title and
 * text extras, derives a notification id from the alert id and this handler's alert type, and
 * posts a notification that opens the app's main activity when tapped. A subclass picks the alert
 * type through the constructor.
 */
package ellazo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import de.talnolor.common.R;

/**
 * Shows the notification of one reminder alarm that {@link AlertReceiver} received. The alarm's
 * intent carries the title, the text and the reminder's id; the first and the second alarm of one
 * reminder get notifications of their own.
 */
public abstract class AlertHandler {
    /**
     * Extra keys shared with AlertManager, which puts them on the alarm intent.
     */
    public static final String EXTRA_TITLE = "de.talnolor.android.notification.extra.TITLE";
    public static final String EXTRA_TEXT = "de.talnolor.android.notification.extra.TEXT";
    public static final String EXTRA_ALERT_ID = "de.talnolor.android.notification.extra.ALERT_ID";

    private final ReminderSettings.AlertType type;

    protected AlertHandler(ReminderSettings.AlertType type) {
        this.type = type;
    }

    public void handle(Context context, Intent intent) {
        // Each alert id gets one slot per alert type, so one alert's types keep separate ids.
        // With, say, two types, alert 3 of the type with ordinal 1 gets 3 * 2 + 1 = 7. A missing
        // extra counts as alert 0.
        int notificationId = intent.getIntExtra(EXTRA_ALERT_ID, 0) * ReminderSettings.AlertType.values().length
                + type.ordinal();
        String text = intent.getStringExtra(EXTRA_TEXT);
        // The notification id doubles as the request code, so each alert's tap intent is its own
        // and FLAG_UPDATE_CURRENT refreshes only that one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                new Intent().setClassName(context, "de.talnolor.main.TalnolorApp"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel")
                        .setSmallIcon(R.drawable.haf_push_info_icon)
                        .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                        .setContentText(text)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                        .setCategory(NotificationCompat.CATEGORY_REMINDER)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }
}
