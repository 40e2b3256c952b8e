/*
 * Holds a named map of string query parameters and an optional source, and extends
 * java.util.Observable, although none of its own methods notify observers.
 */
package ellazo;

import java.util.Map;
import java.util.Observable;

public class ObservableQueryParams extends Observable {

    public final QuerySource source;
    public String name;
    public final Map<String, String> params;

    public ObservableQueryParams(QuerySource source, String name, Map<String, String> params) {
        this.source = source;
        this.name = name;
        this.params = params;
    }

    /**
     * Returns whatever Map.get gives, which for a standard map is null when the key is absent.
     */
    public final String getParam(String key) {
        return params.get(key);
    }

    public final boolean hasSource() {
        return source != null;
    }
}
