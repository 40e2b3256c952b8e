/*
 * Runnable that applies a connection result to the client registered under the owner's API key. If
 * no client is registered, it does nothing. On success it marks the owner as connected and asks
 * the broker for its remote service. When the broker requires an account, the request uses the
 * owner's account accessor and scopes; otherwise it uses null and the broker's default scopes. A
 * non-zero error code, or a SecurityException from the request without an account, is reported to
 * the client as a connection failure.
 */
package ellazo;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectionTask implements Runnable {
    public final ClientConnection owner;
    public final ConnectionResult result;

    public ServiceConnectionTask(ClientConnection owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        ClientConnection owner = this.owner;
        ManagedClient client = (ManagedClient) owner.manager.clients.get(owner.apiKey);
        if (client == null) {
            return;
        }

        ConnectionResult result = this.result;
        // Error code 0 is ConnectionResult.SUCCESS.
        if (result.getErrorCode() == 0) {
            owner.connected = true;
            Api.Client broker = owner.client;
            if (broker.requiresAccount()) {
                if (owner.connected) {
                    IAccountAccessor account = owner.accountAccessor;
                    // Without an account accessor, a broker that requires an account gets no
                    // service request here.
                    if (account != null) {
                        broker.getRemoteService(account, owner.scopes);
                    }
                }
            } else {
                try {
                    broker.getRemoteService(null, broker.getDefaultScopes());
                } catch (SecurityException exception) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", exception);
                    broker.disconnect("Failed to get service from broker.");
                    // After the disconnect, the failure is reported with a new ConnectionResult of
                    // code 10.
                    client.onConnectionFailed(new ConnectionResult(10), null);
                }
            }
        } else {
            client.onConnectionFailed(result, null);
        }
    }
}
