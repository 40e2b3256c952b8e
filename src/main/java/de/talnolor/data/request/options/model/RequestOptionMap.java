package de.talnolor.data.request.options.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestOptionMap extends HashMap<String, RequestOption<?>> {

    /** Returns the keys of the options that apply only while their constraint holds. */
    public List<String> getConstrainedOptions() {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, RequestOption<?>> entry : entrySet()) {
            if (entry.getValue().getConstraint() != null) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    /** Returns the keys of the options whose default value is stored with a request. */
    public List<String> getPersistDefaultOptions() {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, RequestOption<?>> entry : entrySet()) {
            if (entry.getValue().isPersistDefault()) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }
}
