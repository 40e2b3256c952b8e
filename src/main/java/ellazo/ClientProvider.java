/*
 * Client builder that answers every createClient call with a new LocationServiceClient built from
 * the context, looper, settings and both callbacks; the options argument is not passed on.
 */
package ellazo;

import android.content.Context;
import android.os.Looper;

public final class ClientProvider extends ApiDescriptor.ClientBuilder {
    @Override
    public final ApiDescriptor.Client createClient(Context context, Looper looper, ClientSettings clientSettings, ApiDescriptor.Options options, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        final LocationServiceClient client = new LocationServiceClient(context, looper, clientSettings, callbacks, failedListener);
        return (ApiDescriptor.Client)client;
    }
}
