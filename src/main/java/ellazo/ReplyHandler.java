/*
 * Delivers messenger IPC replies. Each message's arg1 is a request id. Under the client's lock the
 * pending request is looked up, removed and the client notified; afterwards the request is failed
 * or completed from the message's Bundle.
 */
package ellazo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ReplyHandler implements Handler.Callback
{
    public ReplyHandler(MessengerClient client) { this.client = client; }

    @Override
    public final boolean handleMessage(Message msg) {
        final MessengerClient client = this.client;
        int requestId = msg.arg1;
        Log.isLoggable( "MessengerIpcClient", 3);
        PendingRequest pendingRequest;
        // Lookup and removal share the client's lock, so a reply settles a request at most once.
        // An unknown id is logged and the message is still reported as handled.
        synchronized (client)
        {
            pendingRequest = client.pendingRequests.get( requestId );
            if (pendingRequest == null) {
                Log.w("MessengerIpcClient",
                        new StringBuilder(50).append("Received response for unknown request: ").append(requestId).toString() );

                return true;
            }
            client.pendingRequests.remove(requestId);

            client.onRequestCompleted();
        }

        // The request is failed or completed after the lock is released.
        Bundle data = msg.getData();
        // A missing "unsupported" key reads as false.
        if (data.getBoolean("unsupported", false)) {
            pendingRequest.fail(new NotSupportedException("Not supported by GmsCore", null));
        } else {
            pendingRequest.complete(data);
        }
        return true;
    }

    public final MessengerClient client;
}
