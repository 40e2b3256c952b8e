/*
 * Compares with Kotlin's compareValues, which ranks a null minimum zoom below any set value. A
 * list element of any other type fails the cast with ClassCastException.
 */
package ellazo;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders marker styles by minimum zoom level, ascending.
 */
public final class MarkerStyleMinZoomComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MapMarkerStyleConfig) obj).getMinZoomLevel(), ((MapMarkerStyleConfig) obj2).getMinZoomLevel());
    }
}
