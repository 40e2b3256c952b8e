package ellazo;

import java.util.Comparator;

public final class DescendingKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return DistanceComparator.compareValues(((HeaderValue) obj2).key, ((HeaderValue) obj).key);
    }
}
