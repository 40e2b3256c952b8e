/*
 * Works out which quick actions the details screen should enable for a connection, then posts them
 * to the UI thread as a QuickActionsUpdate. Push is enabled only when push is available for type
 * 1, PushRepository reports the connection as subscribed, and the screen's quick actions are not
 * disabled. Save is enabled only when saving is configured, the store does not already hold the
 * connection, and the connection is not a single IvSection.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.utils.AppUtils;

public final class ConnectionLoadRunnable implements Runnable {
    public final ConnectionDetailsScreen.SaveClickListener callback;
    public final Connection connection;

    public ConnectionLoadRunnable(ConnectionDetailsScreen.SaveClickListener operationRunnable, Connection connection) {
        this.callback = operationRunnable;
        this.connection = connection;
    }

    @Override
    public final void run() {
        ConnectionDetailsScreen.SaveClickListener saveClickListener = this.callback;
        saveClickListener.getClass();
        MainConfig mainConfig = MainConfig.instance;
        boolean saveEnabled = true;
        boolean pushAvailable = mainConfig.isPushAvailable(1);
        Connection connection = this.connection;
        ConnectionDetailsScreen connectionDetailsScreen = saveClickListener.screen;
        boolean pushEnabled = pushAvailable && de.talnolor.data.push.PushRepository.getInstance().isSubscribed(connection) && !connectionDetailsScreen.quickactions.disabled;
        if (MainConfig.instance.isSaveConnectionEnabled()) {
            SavedConnectionStore store = SavedConnectionStore.getInstance(connectionDetailsScreen.requireContext());
            boolean saved;
            // The saved-connection storage is queried while holding the store's own monitor.
            synchronized (store) {
                saved = store.storage.contains(connection);
            }
            // Here && binds before ||. Example: an unsaved connection made of one IvSection gets
            // save disabled, while an unsaved connection of two sections starting with an
            // IvSection keeps save enabled.
            if (saved || connection.getSectionCount() == 1 && connection.getSection(0) instanceof IvSection) {
                saveEnabled = false;
            }
        } else {
            saveEnabled = false;
        }
        QuickActionsUpdate update = new QuickActionsUpdate(connection, saveClickListener, pushEnabled, saveEnabled);
        int i = ConnectionDetailsScreen.accessIndex;
        connectionDetailsScreen.getClass();
        // Both flags are computed on the thread running this task, and only the view update moves
        // to the UI thread.
        AppUtils.runOnUiThread(update);
    }
}
