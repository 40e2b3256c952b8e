/*
 * Passes a client's connection events on to its session and listener. A successful connect starts
 * apiClient with this object, a suspension disconnects apiClient, and a failure goes to
 * connectionListener. Context, handler and the scopes taken from options are kept for the session
 * to use.
 */
package ellazo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Set;

public final class ApiConnectionCallbacks extends ConnectionCallbacksBase implements ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {
    @NonNull
    public final ClientOptions options;
    public final Context context;
    public final Handler handler;
    public final Set scopes;
    public final ResultHandler resultHandler;
    public ApiClientSession apiClient;
    public static final ResultHandler defaultResultHandler = ResultHandlers.DEFAULT;
    public ConnectionListener connectionListener;

    public ApiConnectionCallbacks(Context context, CallbackHandler handler, @NonNull ClientOptions options) {
        this.context = context;
        this.handler = handler;
        this.options = options;
        scopes = options.scopes;
        // The result handler is always the shared default; no constructor argument can change it.
        resultHandler = defaultResultHandler;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // apiClient must be assigned before the first connect event, because this call reads it.
        apiClient.start(this);
    }

    /**
     * connectionListener must be set, and must be a FailureListener, before a failure arrives, or
     * the cast in the body fails.
     */
    @Override
    public final void onConnectionFailed(@NonNull ConnectionFailure result) {
        ((FailureListener) connectionListener).onFailure(result);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        apiClient.disconnect();
    }
}
