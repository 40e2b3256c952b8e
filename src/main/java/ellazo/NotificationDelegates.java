/*
 * Clears the given NotificationManager's notification delegate by setting it to null.
 */
package ellazo;

import android.app.NotificationManager;

public final class NotificationDelegates {
    public static void setDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
