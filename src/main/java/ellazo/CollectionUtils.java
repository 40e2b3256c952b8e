package ellazo;

import java.util.List;

/**
 * Small helpers on collections.
 */
public class CollectionUtils {
    /**
     * @return the list's first element, or null for a null or empty list
     */
    public static <T> T firstOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
