package de.talnolor.data.history;

import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;

import ellazo.Connection;
import ellazo.ConnectionHistoryFilter;
import ellazo.ExpiredHistoryFilter;
import ellazo.RequestParams2;
import ellazo.TalnolorRequest;

/**
 * Static, lazily created repositories shared across the app; each getter builds its repository on
 * first use and caches it until resetRepositories clears it.
 */
public class History {
    public static HistoryRepository<SmartLocation> locationHistory;
    public static LocationHistoryRepository locationHistoryRepository;
    public static HistoryRepository<SmartLocation> stationHistory;
    public static HistoryRepository<SmartLocation> quickAccessLocationHistory;
    public static HistoryRepository<SmartLocation> regularAccessLocationHistory;

    public static RoleAwareConnectionHistoryRepository connectionHistory;
    public static FilteredHistoryRepository<Connection> pastConnectionHistory;
    public static FilteredHistoryRepository<Connection> futureConnectionHistory;
    public static HistoryRepository<RequestParams2> connectionRequestHistory;
    public static ActiveConnectionRepository activeConnectionRepository;
    public static ConnectionHistoryRepository connectionHistoryRepository;

    /**
     * Clearing only drops references; the next getter call builds fresh repositories, which reload
     * from storage in their constructors.
     */
    public static void resetRepositories() {
        connectionRequestHistory = null;
        locationHistoryRepository = null;
        connectionHistoryRepository = null;

        locationHistory = null;
        stationHistory = null;
        quickAccessLocationHistory = null;
        regularAccessLocationHistory = null;

        connectionHistory = null;
        futureConnectionHistory = null;
        pastConnectionHistory = null;
        activeConnectionRepository = null;
    }

    public static ConnectionHistoryRepository getConnectionHistoryRepository() {
        if (connectionHistoryRepository == null) {
            connectionHistoryRepository = new ConnectionHistoryRepository();
        }
        return connectionHistoryRepository;
    }

    public static boolean isStored(Connection connection) {
        return getConnectionHistory().getItem(connection) != null;
    }

    public static Timestamp getConnectionRequestTimestamp(Connection connection) {
        HistoryItem<Connection> item = getConnectionHistory().getItem(connection);
        if (item instanceof ConnectionHistoryItem) {
            return ((ConnectionHistoryItem) item).getRequestTimestamp();
        }
        return null;
    }

    public static void reloadAll() {
        getLocationHistoryRepository().reload();
        getConnectionRequestHistory().reload();
        getConnectionHistoryRepository().reload();
    }

    /**
     * add a new connection to the internal history
     *
     * @param connection       connection that will be added to the internal history
     * @param requestTimestamp time of the request
     */
    public static void add(Connection connection, Timestamp requestTimestamp) {
        // The cast holds because getConnectionHistory only ever creates a
        // RoleAwareConnectionHistoryRepository, which has the put overload that keeps the request
        // timestamp.
        RoleAwareConnectionHistoryRepository roleAwareConnectionHistoryRepository =
                (RoleAwareConnectionHistoryRepository) getConnectionHistory();
        roleAwareConnectionHistoryRepository.put(new ConnectionHistoryRepository.ConnectionData(null, connection, requestTimestamp));
    }

    /**
     * stores the request including all stations of this request in
     * the internal history
     *
     * @param request request that will be stored
     */
    public static void add(RequestParams2 request) {
        // Requests missing a start or target are never stored, and neither are their locations.
        if (request.getStart() == null || request.getTarget() == null) {
            return;
        }

        if (request.getVHConnectionParameter() != null) {
            // don't store VH requests
            return;
        }

        // Locations are only added when the request itself was stored, so rejected requests leave
        // no location traces.
        if (getConnectionRequestHistory().put(request)) {
            for (Location location : request.getLocations().values()) {
                add(location);
            }
        }
    }

    /**
     * marks the start location of the given route link as favorite
     *
     * @param routeLink the route link whose start shall be a favorite
     */
    public static void markAsFavorite(TalnolorRequest routeLink, boolean isFavorite) {
        markAsFavorite(routeLink.getStart(), isFavorite);
    }

    /**
     * deletes a connection from the connection history
     *
     * @param connection      the connection to delete
     * @param deleteInstantly whether the deleted item is removed finally right away
     */
    public static void delete(Connection connection, boolean deleteInstantly) {
        // Delete only moves the item into the undoable deleted state; finallyRemoveDeletedItem
        // clears that backup so it can no longer be restored.
        getConnectionHistory().delete(connection);

        if (deleteInstantly) {
            getConnectionHistory().finallyRemoveDeletedItem();
        }
    }

    /**
     * deletes an item from the connection request history
     *
     * @param request the request to delete
     */
    public static void delete(RequestParams2 request) {
        delete(request, null);
    }

    /**
     * deletes an item from the connection request history and notifies the callback
     *
     * @param request the request to delete
     */
    public static void delete(RequestParams2 request, HAFExternalFavoriteCallback callback) {
        getConnectionRequestHistory().delete(request, callback);
    }

    /**
     * stores a request as favorite or as recent request
     *
     * @param request    the request to store as favorite or recent
     * @param isFavorite the flag representing if the request has to store as favorite or as recent
     */
    public static boolean markAsFavorite(RequestParams2 request, boolean isFavorite) {
        return markAsFavorite(request, isFavorite, null);
    }

    /**
     * stores a request as favorite or as recent request and notifies the callback
     *
     * @param request    the request to store as favorite or recent
     * @param isFavorite the flag representing if the request has to store as favorite or as recent
     */
    public static boolean markAsFavorite(RequestParams2 request, boolean isFavorite, HAFExternalFavoriteCallback callback) {
        return getConnectionRequestHistory().markAsFavorite(request, isFavorite, false, callback);
    }

    public static boolean isFavorite(RequestParams2 request) {
        HistoryItem<RequestParams2> item = getConnectionRequestHistory().getItem(request);
        return item != null && item.isFavorite();
    }

    /**
     * return the connection request history as HistoryRepository
     *
     * @return the connection request history as HistoryRepository
     */
    public static HistoryRepository<RequestParams2> getConnectionRequestHistory() {
        if (connectionRequestHistory == null) {
            connectionRequestHistory = new FilteredHistoryRepository<>(new ConnectionRequestParamsHistoryRepository(), null);
        }
        return connectionRequestHistory;
    }

    /**
     * return the connection history as HistoryRepository
     *
     * @return the connection history as HistoryRepository
     */
    public static HistoryRepository<Connection> getConnectionHistory() {
        if (connectionHistory == null) {
            // Role 2 selects connections whose role mask contains bit 2; other roles in the shared
            // ConnectionHistoryRepository are left alone.
            connectionHistory = new RoleAwareConnectionHistoryRepository(2);
        }
        return connectionHistory;
    }

    public static HistoryRepository<Connection> getPastConnectionHistory() {
        if (pastConnectionHistory == null) {
            // Past and future views both wrap the same role-aware connection history and differ
            // only in their filter.
            pastConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(),
                    new ExpiredHistoryFilter(), null);
        }
        return pastConnectionHistory;
    }

    public static HistoryRepository<Connection> getFutureConnectionHistory() {
        if (futureConnectionHistory == null) {
            futureConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(),
                    new ConnectionHistoryFilter(), null);
        }
        return futureConnectionHistory;
    }

    public static ActiveConnectionRepository getActiveConnectionRepository() {
        if (activeConnectionRepository == null) {
            activeConnectionRepository = new ActiveConnectionRepository();
        }
        return activeConnectionRepository;
    }

    public static void add(Location location) {
        // Locations are stored as their main mast, so a stop and its mast share one history entry
        // and its favorite flag.
        getLocationHistoryRepository().put(getSmartLocation(location.getMainMastOrThis()));
    }

    /**
     * A null repository is ignored. The connection views are dropped so they are rebuilt on next
     * access, though connectionHistory wraps ConnectionHistoryRepository and not the request
     * repository.
     */
    public static void setExternalConnectionHistoryRepository(HistoryRepository<RequestParams2> repo) {
        if (repo != null) {
            connectionRequestHistory = repo;
            futureConnectionHistory = null;
            pastConnectionHistory = null;
            connectionHistory = null;
        }
    }

    /**
     * return the location history as HistoryRepository
     *
     * @return the location history as HistoryRepository
     */
    public static HistoryRepository<SmartLocation> getLocationHistory() {
        if (locationHistory == null) {
            locationHistory = getLocationHistoryRepository().sortedAndFiltered();
        }
        return locationHistory;
    }

    /**
     * return the station history as HistoryRepository
     *
     * @return the station history as HistoryRepository
     */
    public static HistoryRepository<SmartLocation> getStationHistory() {
        if (stationHistory == null) {
            stationHistory = getLocationHistoryRepository().sortedAndFiltered(true);
        }
        return stationHistory;
    }

    /**
     * return the quick access location history as HistoryRepository
     *
     * @return the quick access location history as HistoryRepository
     */
    public static HistoryRepository<SmartLocation> getQuickAccessLocationHistory() {
        if (quickAccessLocationHistory == null) {
            quickAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, true, false);
        }
        return quickAccessLocationHistory;
    }

    /**
     * return the regular access location history as HistoryRepository
     *
     * @return the regular access location history as HistoryRepository
     */
    public static HistoryRepository<SmartLocation> getRegularAccessLocationHistory() {
        if (regularAccessLocationHistory == null) {
            regularAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, false, true);
        }
        return regularAccessLocationHistory;
    }

    public static LocationHistoryRepository getLocationHistoryRepository() {
        if (locationHistoryRepository == null) {
            locationHistoryRepository = new LocationHistoryRepository();
        }
        return locationHistoryRepository;
    }

    /**
     * The derived sorted views are dropped so the next getter builds them from the new repository;
     * a null repo is ignored.
     */
    public static void setExternalLocationHistoryRepository(LocationHistoryRepository repo) {
        if (repo != null) {
            locationHistoryRepository = repo;
            locationHistory = null;
            stationHistory = null;
            quickAccessLocationHistory = null;
            regularAccessLocationHistory = null;
        }
    }

    /**
     * marks a passed Location or StopLocation as favorite
     *
     * @param location   the location that shall be a favorite
     * @param isFavorite if location should be favorite or not
     */
    public static boolean markAsFavorite(Location location, boolean isFavorite) {
        return markAsFavorite(location, isFavorite, null);
    }

    public static boolean markAsFavorite(Location location, boolean isFavorite, HAFExternalFavoriteCallback callback) {
        if (location == null) {
            return false;
        }

        // Reuses the stored SmartLocation when one exists, so its extra state survives the
        // favorite update.
        SmartLocation smartLoc = getSmartLocation(location);

        return getLocationHistoryRepository().markAsFavorite(smartLoc, isFavorite, false, callback);
    }

    /**
     * deletes a passed location from the location history
     *
     * @param location location that shall be deleted
     */
    public static void delete(Location location) {
        delete(location, null);
    }

    /**
     * deletes a passed location from the location history and notifies the callback
     *
     * @param location location that shall be deleted
     */
    public static void delete(Location location, HAFExternalFavoriteCallback callback) {
        if (location != null) {
            // Deletion uses the main mast, like add and isFavorite.
            getLocationHistoryRepository().delete(new SmartLocation(location.getMainMastOrThis()), callback);
        }
    }

    /**
     * checks if the given location (or its main mast) is stored as favorite in the history
     *
     * @param location location to check
     * @return true if location is a favorite within history, otherwise false
     */
    public static boolean isFavorite(Location location) {
        if (location == null) {
            return false;
        }
        // Looked up by main mast to match how add stores locations.
        location = location.getMainMastOrThis();

        HistoryItem<SmartLocation> item = getLocationHistoryRepository().getItem(location);

        return item != null && item.isFavorite();
    }

    /**
     * checks if the location of the given smart location is stored as favorite in the history
     *
     * @param location location to check
     * @return true if location is a favorite within history, otherwise false
     */
    public static boolean isFavorite(SmartLocation location) {
        return location != null && isFavorite(location.getLocation());
    }

    /**
     * add all locations of the given route link to the location internal history
     *
     * @param routeLink routeLink which locations shall be added
     */
    public static void add(TalnolorRequest routeLink) {
        for (Location location : routeLink.getLocations().values()) {
            add(location);
        }
    }

    public static SmartLocation getSmartLocation(Location location) {
        Location mainOrMast = location.getMainMastOrThis();

        // Returns the existing stored SmartLocation when one exists, so callers keep its state;
        // otherwise a new, unstored wrapper.
        HistoryItem<SmartLocation> fmLoc = getLocationHistoryRepository().getItem(mainOrMast);
        return (fmLoc != null) ? fmLoc.getData() : new SmartLocation(mainOrMast);
    }
}
