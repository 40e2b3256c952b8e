/*
 * Stand-in for the Matomo (Piwik) Android tracking SDK, which no registry here serves: only the
 * members that PiwikUsageTracker and ellazo/AnalyticsTracker call. Records are queued in memory;
 * nothing is sent to a Matomo server.
 */
package ellazo;

import java.util.TreeMap;

/** Custom variables by slot: a name and a value each. */
public class CustomVariableSet {
    public final TreeMap<Integer, String[]> fields = new TreeMap<>();

    public void put(int index, String name, String value) {
        fields.put(index, new String[] {name, value});
    }

    /** Returns the JSON form {"1":["name","value"],...}. */
    @Override
    public String toString() {
        return new org.json.JSONObject(toMap()).toString();
    }

    private java.util.Map<String, Object> toMap() {
        java.util.LinkedHashMap<String, Object> map = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<Integer, String[]> e : fields.entrySet()) {
            map.put(String.valueOf(e.getKey()), new org.json.JSONArray(java.util.Arrays.asList(e.getValue())));
        }
        return map;
    }
}
