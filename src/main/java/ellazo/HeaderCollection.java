/*
 * Contract for named headers, each name mapping to a list of string values, with adding, lookup,
 * clearing and closed-state checks.
 */
package ellazo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface HeaderCollection {
    void add(String str, Iterable<String> iterable);

    void clear();

    boolean contains(String str);

    Set<Map.Entry<String, List<String>>> entries();

    List<String> getValues(String str);

    boolean isClosed();

    boolean isEmpty();

    Set<String> names();
}
