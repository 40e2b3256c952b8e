/*
 * Callback that receives an API client together with a result value.
 */
package ellazo;

import com.google.android.gms.common.api.Api;

public interface ResultCallback<T, U> {
    void onResult(Api.Client client, Object value);
}
