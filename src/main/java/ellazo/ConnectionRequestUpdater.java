/*
 * Runnable that applies a busy flag to a connection request screen's clear input and use my train
 * menu actions, then asks the activity to rebuild its options menu.
 */
package ellazo;

import android.app.Activity;

import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

/**
 * Disables both menu actions (the screen's clear input and my train entries) while busy and enables them
 * again afterwards.
 */
public final class ConnectionRequestUpdater implements Runnable {

    public final ConnectionRequestScreen screen;
    public final boolean busy;

    public ConnectionRequestUpdater(ConnectionRequestScreen connectionRequestScreen, boolean z) {
        this.screen = connectionRequestScreen;
        this.busy = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionRequestScreen screen = this.screen;
        boolean z = this.busy;
        MenuAction refreshMenuAction2 = screen.getClearInputAction();
        // Either action may be missing; a null one is skipped.
        if (refreshMenuAction2 != null) {
            refreshMenuAction2.setEnabled(!z);
        }
        MenuAction refreshMenuAction22 = screen.getUseMyTrainAction();
        if (refreshMenuAction22 != null) {
            refreshMenuAction22.setEnabled(!z);
        }
        Activity activity = screen.getActivity();
        // With no activity there is no menu to refresh, but the enabled states set above stay on
        // the actions.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
