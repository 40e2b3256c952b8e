package ellazo;

import android.accounts.Account;
import android.util.Log;

public final class ServiceConnectionTask implements Runnable {
    public final ClientConnection owner;
    public final Account result;

    public ServiceConnectionTask(ClientConnection owner, Account result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        ClientConnection owner = this.owner;
        // Does nothing once no client is registered for this API key.
        ManagedClient client = (ManagedClient) owner.manager.clients.get(owner.apiKey);
        if (client == null) {
            return;
        }

        Account result = this.result;
        // errorCode 0 marks success. Any other result is handed to onConnectionFailed unchanged.
        if (result.errorCode == 0) {
            owner.connected = true;
            Api.Client broker = owner.client;
            if (broker.requiresAccount()) {
                if (owner.connected) {
                    IAccountAccessor account = owner.accountAccessor;
                    // Without an account accessor, no service is requested.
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
                    client.onConnectionFailed(new Account(10), null);
                }
            }
        } else {
            client.onConnectionFailed(result, null);
        }
    }
}
