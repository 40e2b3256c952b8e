/*
 * Handles a notification action for a push subscription. It looks up the subscription by channel
 * id, then posts a UI task that shows either the subscription's messages or its connection
 * details, depending on the action string. An unknown channel id or an unrecognized action does
 * nothing. The lookup runs on the thread that runs this task, and only the navigation moves to the
 * UI thread.
 */
package ellazo;

import de.talnolor.utils.AppUtils;

public final class NotificationRunnable implements Runnable {
    public final PushCenterMainScreen owner;
    public final String channelId;
    public final String action;

    public NotificationRunnable(PushCenterMainScreen pushCenterMainScreen, String str, String str2) {
        this.owner = pushCenterMainScreen;
        this.channelId = str;
        this.action = str2;
    }

    @Override
    public final void run() {
        int i = PushCenterMainScreen.INITIAL_TAB;
        PushCenterMainScreen pushCenterMainScreen = this.owner;
        pushCenterMainScreen.getClass();
        de.talnolor.data.PushAbo findAbo = de.talnolor.data.push.PushRepository.getInstance().findAbo(this.channelId);
        if (findAbo != null) {
            String str = this.action;
            // A null action throws here, before any comparison.
            str.getClass();
            if (str.equals("de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES")) {
                AppUtils.runOnUiThread(new PushNavigationTask(pushCenterMainScreen, findAbo));
            } else if (str.equals("de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS")) {
                AppUtils.runOnUiThread(new ActionRunnable4(pushCenterMainScreen, findAbo, 1));
            }
        }
    }
}
