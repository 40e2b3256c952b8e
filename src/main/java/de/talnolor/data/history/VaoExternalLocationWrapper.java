/*
 * Presents a SmartLocation through the external favorite interface. Each field is read from the
 * wrapped Location on every call, and the title comes from the smart location's alias.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Location;

import java.io.Serializable;

public class VaoExternalLocationWrapper extends HAFExternalFavoriteLocation implements Serializable {

    public final SmartLocation smartLocation;

    public VaoExternalLocationWrapper(@NonNull Location _location) {
        this(History.getSmartLocation(_location));
    }

    public VaoExternalLocationWrapper(@NonNull SmartLocation _location) {
        smartLocation = _location;
    }

    @Nullable
    public final Location getLocation() {
        return smartLocation.getLocation();
    }

    @NonNull
    @Override
    public String getExternalReferenceId() {
        // A null id becomes an empty string to keep the @NonNull contract; getTupleId does the
        // same with the remote id.
        String result = getLocation().getExternalReferenceId();
        return result != null ? result : "";
    }

    @Override
    public String getIconResource() {
        return getLocation().getIconName();
    }

    @Override
    public double getLatitude() {
        return getLocation().requireGeoPoint().getLatitude();
    }

    @Override
    public double getLongitude() {
        return getLocation().requireGeoPoint().getLongitude();
    }

    @Override
    public String getName() {
        return getLocation().getName();
    }

    @Override
    public String getObjectId() {
        return getLocation().getExternalObjectId();
    }

    @Override
    public String getPoiCategory() {
        return getLocation().getPoiCategory();
    }

    @Nullable
    @Override
    public String getTitle() {
        // This is the alias, not the location name; when it is null, the factory's success leaves
        // this endpoint out of the merged location list.
        return smartLocation.getAlias();
    }

    @NonNull
    @Override
    public String getTupleId() {
        String remoteId = getLocation().getRemoteId();
        return remoteId != null ?
                remoteId : "";
    }

    @NonNull
    @Override
    public HAFExternalFavoriteLocationType getType() {
        // Type 1 maps to STATION and 3 to POI; every other value falls back to ADDRESS.
        switch (getLocation().getType()) {
            case 1:
                return HAFExternalFavoriteLocationType.STATION;
            case 3:
                return HAFExternalFavoriteLocationType.POI;
            default:
                return HAFExternalFavoriteLocationType.ADDRESS;
        }
    }
}
