package ellazo;

import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

/**
 * OK of the connection details' subscription confirmation: subscribes the connection, or, when
 * it was confirmed with the list it was picked from, sets up its interval subscription.
 */
public final class SubscribeClickListener implements DialogInterface.OnClickListener {
    public final ConnectionDetailsScreen screen;
    public final ConnectionList connectionList;
    public final Connection connection;
    public final boolean interval;

    public SubscribeClickListener(ConnectionDetailsScreen screen, Connection connection) {
        this.screen = screen;
        this.connectionList = null;
        this.connection = connection;
        this.interval = false;
    }

    public SubscribeClickListener(ConnectionDetailsScreen screen, ConnectionList connectionList, Connection connection) {
        this.screen = screen;
        this.connectionList = connectionList;
        this.connection = connection;
        this.interval = true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (interval) {
            screen.subscribeInterval(connection, connectionList);
        } else {
            screen.subscribeWithProgress(connection);
        }
    }
}
