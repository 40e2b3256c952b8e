/*
 * Turns an external trip search back into RequestParams2 by converting its origin, destination and
 * vias to Locations. The search itself is kept so its title and reference id stay available.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;

import de.talnolor.data.Timestamp;
import ellazo.RequestParams2;

/**
 * This is the counterpart to {@link VaoExternalRequestParamsWrapper}, wrapping the external HAFExternalFavoriteTripSearch.
 */
public class VaoInternalRequestParamsWrapper extends RequestParams2 {
    public final HAFExternalFavoriteTripSearch externalSearch;

    /**
     * The request time is a new Timestamp, not taken from the external search.
     */
    public VaoInternalRequestParamsWrapper(@NonNull HAFExternalFavoriteTripSearch externalFavoriteTripSearch) {
        //Creation of the composite via superclass constructor
        super(VaoInternalLocationWrapperKt.toLocation(externalFavoriteTripSearch.getOrigin()),
                VaoInternalLocationWrapperKt.toLocation(externalFavoriteTripSearch.getDestination()),
                new Timestamp());
        externalSearch = externalFavoriteTripSearch;

        // Vias fill slots 0, 1, 2 and so on in list order; a null list leaves all via slots unset.
        if (externalFavoriteTripSearch.getVias() != null) {
            int i = 0;
            for (HAFExternalFavoriteLocation haf : externalFavoriteTripSearch.getVias()) {
                setVia(i++, VaoInternalLocationWrapperKt.toLocation(haf));
            }
        }
    }

    //Copy-ctor
    public VaoInternalRequestParamsWrapper(@NonNull VaoInternalRequestParamsWrapper requestParams) {
        // Rebuilds from the same external search, so the copy gets a new Timestamp and nothing set
        // on the source after construction.
        this(requestParams.externalSearch);
    }

    public String getAlias() {
        return externalSearch.getTitle();
    }

    public String getExtID() {
        return externalSearch.getExternalReferenceId();
    }
}
