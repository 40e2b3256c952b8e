/*
 * Null-tolerant helper returning a list's first element or null.
 */
package ellazo;

import java.util.List;

public class CollectionUtils {
    public static <T> T firstOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
