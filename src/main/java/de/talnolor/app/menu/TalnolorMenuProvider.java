/*
 * Base class for menu providers. It queues entry additions and removals in a NavigationMenuUpdater
 * and announces the selected tag through a local broadcast. The inner receiver, once attached to a
 * view, turns that broadcast into an updateSelectedItem call while the view is in a window, so
 * each listening provider updates its selection.
 */
package de.talnolor.app.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ellazo.NavigationMenuUpdater;

public abstract class TalnolorMenuProvider implements NavigationMenuProvider {

    public static final String ACTION_TAG_CHANGED = "BROADCAST_DRAWER_ENTRY_CHANGED";
    public static final String EXTRA_CHANGED_TAG = "BROADCAST_DRAWER_ENTRY_NEW_TAG";

    protected MainNavigationHandler navigationDelegate;
    protected String activeTag = null;

    protected final NavigationMenuUpdater navigationMenuUpdater = new NavigationMenuUpdater();

    @Override
    public void addEntry(NavigationMenuEntry entry) {
        // Queued with code 1, where removeEntry uses 2. Nothing in the menu changes until a
        // subclass applies the updater's pending changes.
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(entry, 1));
    }

    @Override
    public final void onItemSelected(Context context, String tag) {
        // Sent through LocalBroadcastManager, so it stays inside the app's process. It reaches
        // every registered receiver, including the sender's own.
        Intent broadcastIntent = new Intent(ACTION_TAG_CHANGED);
        broadcastIntent.putExtra(EXTRA_CHANGED_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    public abstract View getContentView();

    public abstract void prepareMenu(Context context);

    @Override
    public void removeEntry(NavigationMenuEntry entry) {
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(entry, 2));
    }

    public abstract void updateSelectedItem(String tag);

    /**
     * Registering on attach and unregistering on detach ties the receiver's lifetime to the view's
     * presence in a window.
     */
    public class NavigationMenuBroadcastReceiver extends BroadcastReceiver implements View.OnAttachStateChangeListener {

        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = intent.getStringExtra(EXTRA_CHANGED_TAG);
            View contentView = getContentView();
            // Broadcasts without a tag, or ones arriving when the provider has no content view,
            // are ignored.
            if (contentView != null && tag != null) {
               updateSelectedItem(tag);
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_TAG_CHANGED);
            LocalBroadcastManager.getInstance(view.getContext())
                    .registerReceiver(this, intentFilter);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            LocalBroadcastManager.getInstance(view.getContext())
                    .unregisterReceiver(this);
        }

    }

}
