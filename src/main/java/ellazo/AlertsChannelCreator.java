/*
 * Registers a high-importance notification channel named by a localized string when run with an
 * activity, as a HIGH priority task. It returns Unit at once, so the task finishes without
 * suspending.
 */
package ellazo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import de.talnolor.common.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AlertsChannelCreator extends PriorityTask {

    public AlertsChannelCreator() {
        super(Priority.HIGH);
    }

    @Override
    public final Object execute(androidx.appcompat.app.AppCompatActivity appCompatActivity,
                          Continuation<? super Unit> continuation) {
        String channelName = appCompatActivity.getString(R.string.haf_nav_title_alerts);

        // A fixed id means each run addresses the same channel, and creating it again only
        // refreshes its name.
        String channelId = "de.talnolor.android.basis.notification.standardchannel";

        NotificationManager systemService = (NotificationManager) appCompatActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel notificationChannelV = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

        // Without a NotificationManager no channel is created, yet the task still completes
        // normally.
        if (systemService != null) {

            systemService.createNotificationChannel(notificationChannelV);
        }

        return Unit.INSTANCE;
    }
}
