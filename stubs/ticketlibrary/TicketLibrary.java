// Stand-in for a ticketing library's ticket shop (the library is not served): its start registers the shop in
// ServiceRegistry under id 2, as the library's own start-up does. The shop sells nothing: each call shows a plain
// dialog on the app's shown screen that names what it was handed (the link, the tariff's content, no tickets).
package ticketlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import ellazo.ServiceRegistry;
import ellazo.TicketCallback;

public final class TicketLibrary implements TicketCallback, Application.ActivityLifecycleCallbacks {
    private Activity shown;

    public static void start(Application app) {
        TicketLibrary shop = new TicketLibrary();
        app.registerActivityLifecycleCallbacks(shop);
        ServiceRegistry.register(2, shop);
    }

    /** A vendor that the app treats as any other: no preparing, no links of its own. */
    @Override
    public int getVendor() {
        return 0;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void openShop(Activity activity, String content) {
        show(activity, "Tariff: " + content);
    }

    @Override
    public void showTickets() {
        show(shown, "No tickets");
    }

    @Override
    public void openLink(String link) {
        show(shown, "Link: " + link);
    }

    private static void show(Activity activity, String text) {
        if (activity != null) {
            new AlertDialog.Builder(activity).setTitle("Ticket shop").setMessage(text).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        shown = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (shown == activity) {
            shown = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
