package de.talnolor.data.history;

/**
 * Favorite location coming from an external source.
 */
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
        // Equality is decided through hashCode, which is built from name and type.
        return obj instanceof HAFExternalFavoriteLocation && hashCode() == obj.hashCode();
    }

    @Override
    public final int hashCode() {
        // getName() and getType() must not return null, or this throws.
        return 31 * getName().hashCode() + getType().hashCode();
    }
}
