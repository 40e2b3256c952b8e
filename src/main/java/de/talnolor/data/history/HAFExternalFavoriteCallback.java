package de.talnolor.data.history;

import java.util.List;

/**
 * Receives the result of an external favorites request.
 */
public interface HAFExternalFavoriteCallback {

    /**
     * Called when the favorites were retrieved successfully
     *
     * @param locations  The favorite locations.
     * @param tripSearch The trip searches.
     */
    void success(List<HAFExternalFavoriteLocation> locations, List<HAFExternalFavoriteTripSearch> tripSearch);

    /**
     * Called when the favorites operation failed.
     *
     * @param detailCode Detail code of the error.
     * @param errorTitle Title of the error.
     * @param message    Message of the error.
     */
    void failure(int detailCode, String errorTitle, String message);
}
