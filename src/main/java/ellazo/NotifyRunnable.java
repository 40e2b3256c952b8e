/*
 * Defers one notification post. run calls notify on the given service's h with the id and
 * Notification captured at construction, so the call can be queued as a Runnable.
 */
package ellazo;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;

    public NotifyRunnable(SystemForegroundService systemForegroundService, int i, Notification notification2) {
        this.service = systemForegroundService;
        this.id = i;
        this.notification = notification2;
    }

    @Override
    public final void run() {
        this.service.h.notify(this.id, this.notification);
    }
}
