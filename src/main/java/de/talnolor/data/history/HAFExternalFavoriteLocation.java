/*
 * Describes an external favorite location by name, identifiers, coordinates, category and type,
 * with equality fixed to name and type. Subclasses supply the values but cannot change equals or
 * hashCode, which are final.
 */
package de.talnolor.data.history;

public abstract class HAFExternalFavoriteLocation {
    public abstract String getExternalReferenceId();

    public abstract String getName();

    public abstract String getObjectId();

    public abstract String getTitle();

    public abstract String getIconResource();

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract String getPoiCategory();

    public abstract HAFExternalFavoriteLocationType getType();

    public abstract String getTupleId();

    @Override
    public final boolean equals(Object obj) {
        // Equality is decided by name and type, the same fields hashCode is built from.
        if (!(obj instanceof HAFExternalFavoriteLocation)) {
            return false;
        }
        HAFExternalFavoriteLocation other = (HAFExternalFavoriteLocation) obj;
        // getName and getType must be non-null, since both are dereferenced. Coordinates and ids
        // do not count, so two same-named stations at different points are equal.
        return getName().equals(other.getName()) && getType().equals(other.getType());
    }

    @Override
    public final int hashCode() {
        return 31 * getName().hashCode() + getType().hashCode();
    }
}
