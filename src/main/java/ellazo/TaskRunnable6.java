/*
 * Runnable with two jobs chosen by type: type 0 forwards a produced value into a SettableFuture,
 * and any other type opens a LineWebViewScreen through an activity's navigation.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.OnTime;

public final class TaskRunnable6 implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable6(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                FutureForwarder forwarder = (FutureForwarder) obj2;
                SettableFuture future = (SettableFuture) obj;
                // If the source was cancelled, the target future is cancelled too; otherwise it is
                // set to the producer's result.
                if (!(forwarder.source.value instanceof LocationSerializer.Cancelled)) {
                    future.set(forwarder.producer.produce());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            default:
                TalnolorBaseActivity activity = (TalnolorBaseActivity) obj2;
                String subscriptionId = (String) obj;
                // The URL is the INFO_URL config value, empty when unset, passed through
                // UrlResolver. The title is the haf_livemap_ontime string, and the subscription id
                // goes to the screen.
                String url = UrlResolver.resolveUrl(activity, MainConfig.instance.get("INFO_URL", ""));
                String string = activity.getString(R.string.haf_livemap_ontime);
                LineWebViewScreen screen = LineWebViewScreen.newInstance(url, string, subscriptionId);
                activity.talnolorViewNavigation.navigate(screen, OnTime.INSTANCE, 12);
                return;
        }
    }
}
