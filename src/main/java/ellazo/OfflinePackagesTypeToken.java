/*
 * Captures the generic type Map<String, OfflineSupport> so Gson can build that map from JSON.
 */
package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.maps.pojo.OfflineSupport;

import java.util.Map;

class OfflinePackagesTypeToken extends TypeToken<Map<String, OfflineSupport>>
{
    public OfflinePackagesTypeToken() {}
}
