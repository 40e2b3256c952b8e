/*
 * Compares two nearby locations by the distance that NearbyLocationsModel.distanceBetween computes
 * from each location's geo point to the owner's current position, for use in sorting.
 */
package ellazo;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.maps.LocationParams;

import java.util.Comparator;

/**
 * Orders locations by their distance to the current position; unknown distances come last.
 */
public final class DistanceComparator2<T> implements Comparator<LocationParams> {
    /**
     * Supplies both the current position and the distance calculation, and both are read anew on
     * every comparison.
     */
    public final NearbyLocationsModel owner;

    public DistanceComparator2(NearbyLocationsModel owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(LocationParams o1, LocationParams o2) {

        GeoPoint lhsPoint = o1.getLocation().getGeoPoint();
        CurrentPosition lhsPosition = owner.getCurrentPosition();
        Location lhsLocation = lhsPosition != null ? lhsPosition.location : null;
        GeoPoint lhsCurrent = lhsLocation != null ? lhsLocation.getGeoPoint() : null;

        Double lhsValue = NearbyLocationsModel.distanceBetween(owner, lhsPoint, lhsCurrent);
        // A null distance becomes Double.MAX_VALUE, so two such locations compare as equal and any
        // smaller distance sorts before them.
        double lhsDistance = lhsValue != null ? lhsValue : Double.MAX_VALUE;

        GeoPoint rhsPoint = o2.getLocation().getGeoPoint();
        // The current position is fetched again for the right-hand side, so both sides use the
        // same position only if the model does not change it during the call.
        CurrentPosition rhsPosition = owner.getCurrentPosition();
        Location rhsLocation = rhsPosition != null ? rhsPosition.location : null;
        GeoPoint rhsCurrent = rhsLocation != null ? rhsLocation.getGeoPoint() : null;

        Double rhsValue = NearbyLocationsModel.distanceBetween(owner, rhsPoint, rhsCurrent);
        double rhsDistance = rhsValue != null ? rhsValue : Double.MAX_VALUE;

        return ComparisonUtils.compareValues(lhsDistance, rhsDistance);
    }

}
