package de.talnolor.data.history;

import java.util.List;

/**
 * A favorite search for a connection.
 */
public abstract class HAFExternalFavoriteTripSearch {
    public abstract String getExternalReferenceId();

    public abstract String getTitle();

    /**
     * @return the origin of the connection
     */
    public abstract HAFExternalFavoriteLocation getOrigin();

    /**
     * @return the destination of the connection
     */
    public abstract HAFExternalFavoriteLocation getDestination();

    /**
     * @return the intermediate stops of the connection
     */
    public abstract List<HAFExternalFavoriteLocation> getVias();

    /**
     * Equality and hash are both delegated to VaoInternalRequestParamsWrapper, so two searches are
     * equal exactly when their wrappers are, and the hash stays consistent with equals.
     */
    @Override
    public final int hashCode() {
        return new VaoInternalRequestParamsWrapper(this).hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Any subclass instance can equal any other, since the check is against the abstract type
        // and not the runtime class.
        if (!(o instanceof HAFExternalFavoriteTripSearch))
            return false;

        VaoInternalRequestParamsWrapper thisVaoInternalWrapper1 = new VaoInternalRequestParamsWrapper(this);
        VaoInternalRequestParamsWrapper thisVaoInternalWrapper2 = new VaoInternalRequestParamsWrapper((HAFExternalFavoriteTripSearch) o);

        return thisVaoInternalWrapper1.equals(thisVaoInternalWrapper2);
    }
}
