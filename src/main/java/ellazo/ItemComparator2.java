package ellazo;

import java.util.Comparator;

/**
 * Orders marker styles by minimum zoom level, ascending.
 */
public final class ItemComparator2<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return DistanceComparator.compareValues(((MapMarkerStyleConfig) obj).minZoomLevel, ((MapMarkerStyleConfig) obj2).minZoomLevel);
    }
}
