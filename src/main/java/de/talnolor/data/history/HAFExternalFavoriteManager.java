package de.talnolor.data.history;

import android.content.Intent;

/**
 * The HAFExternalFavoriteManager holds the data for the external favorites.
 * It also provides methods to add, delete and request external favorites.
 * The retrieval of the data is done using a callback.
 */
public interface HAFExternalFavoriteManager {

    /**
     * The request code that is used for the talnolor library that is called by the login intent.
     */
    int TALNOLOR_LIBRARY_REQUEST_CODE = 2806;

    /**
     * Checks if a user is currently logged into the library.
     *
     * @return true if the user is logged in, false if no one is logged in
     */
    boolean isUserLoggedIn();

    /**
     * Checks whether the user needs to log into the library or not.
     *
     * @return true if the user needs to log in
     */
    boolean requiresUserLogin();

    /**
     * Gives an intent to show the login screen for the library.
     *
     * @return the intent to log into the account for the library. The caller is responsible to start this with the
     * TALNOLOR_LIBRARY_REQUEST_CODE.
     */
    Intent getUserLoginIntent();

    /**
     * Adds a new external favorite location. The result will be given over the callback.
     *
     * @param favoriteLocation The favoriteLocation that should be added.
     * @param callback         The callback that will be executed with the result.
     */
    void addFavoriteLocation(HAFExternalFavoriteLocation favoriteLocation, HAFExternalFavoriteCallback callback);

    /**
     * Adds a new external favorite trip search. The result will be given over the callback.
     *
     * @param favoriteTripSearch The favoriteTripSearch that should be added.
     * @param callback           The callback that will be executed with the result.
     */
    void addFavoriteTripSearch(HAFExternalFavoriteTripSearch favoriteTripSearch,
            HAFExternalFavoriteCallback callback);

    /**
     * Deletes an external favorite location. The result will be given over the callback.
     *
     * @param favoriteLocation The favoriteLocation that should be deleted.
     * @param callback         The callback that will be executed with the result.
     */
    void deleteFavoriteLocation(HAFExternalFavoriteLocation favoriteLocation, HAFExternalFavoriteCallback callback);

    /**
     * Deletes an external favorite trip search. The result will be given over the callback.
     *
     * @param favoriteTripSearch The favoriteTripSearch that should be deleted.
     * @param callback           The callback that will be executed with the result.
     */
    void deleteFavoriteTripSearch(HAFExternalFavoriteTripSearch favoriteTripSearch,
            HAFExternalFavoriteCallback callback);

    /**
     * Requests all external favorites from the library. The result will be given over the callback.
     *
     * @param callback The callback that will be executed with the result.
     */
    void requestFavorites(HAFExternalFavoriteCallback callback);

    /**
     * Synchronizes the external favorites with the library. The result will be given over the callback.
     *
     * @param callback             The callback that will be executed with the result.
     * @param locationLock         The lock that the location favorites' consumer holds while it takes them, or null.
     * @param tripSearchLock       The lock that the trip search favorites' consumer holds while it takes them, or null.
     */
    void synchronizeExternalFavorites(HAFExternalFavoriteCallback callback, Object locationLock, Object tripSearchLock);
}
