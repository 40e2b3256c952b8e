/*
 * Sorts HeaderValue objects by key in descending order by passing the arguments to compareValues
 * swapped, which also puts null keys last.
 */
package ellazo;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DescendingKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((HeaderValue) obj2).key, ((HeaderValue) obj).key);
    }
}
