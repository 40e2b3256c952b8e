/*
 * A request whose data is the nested "data" bundle of the response, or Bundle.EMPTY when that
 * entry is absent, and whose result is never cached.
 */
package ellazo;

import android.os.Bundle;

public final class BundleRequest extends PendingRequest<Bundle> {
    public BundleRequest(int httpMethod, Bundle params) {
        super(httpMethod, 1, params);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void parseData(Bundle data) {
        Bundle bundle = data.getBundle("data");
        setData(bundle == null ? Bundle.EMPTY : bundle);
    }
}
