package de.talnolor.data.history;

import androidx.lifecycle.LiveData;

import de.talnolor.data.Location;
import de.talnolor.utils.Revitalizer;

import java.util.List;
import java.util.Map;

/**
 * Simple repository interface for handling collections of recent items.
 * A recent item is a pair of data associated with a user-marked favorite flag
 * and an internally tracked mru (most recently used) timestamp.
 * <p/>
 * Unless otherwise noted, implementations must be thread-safe.
 */
public interface HistoryRepository<T> {
    /**
     * lets the history reload the data. MAY BE an expensive operation, so callers should be wary with calling this.
     */
    void reload();

    /**
     * Gets the currently cached list of all items. Not wrapped in a LiveData - this is for quick access.
     */
    List<HistoryItem<T>> getItems();

    /**
     * Return an item for the passed data.
     * If no such item exists, returns null.
     *
     * @param data Data to find matching item for
     * @return Matching history item, or null, if none exists
     */
    HistoryItem<T> getItem(T data);

    /**
     * Return a live updating HistoryItem for the specified data.
     *
     * @param data Data to find matching item for
     * @return LiveData of the matching history item
     */
    LiveData<HistoryItem<T>> createLiveItem(T data);

    /**
     * Return a LiveData with an up-to-date list of items.
     *
     * @return LiveData referencing the list of items for this repo
     */
    LiveData<List<HistoryItem<T>>> getLiveItems();

    /**
     * Add item to the repository or update the mru timestamp of an existing one.
     * Returns true if the item has been stored, false otherwise.
     *
     * @param data Data to add to repository
     * @return true if the item has been stored, false otherwise.
     */
    boolean put(T data);

    /**
     * Adds items to the repository.
     * This bulk-adds a list of items to history; items that are already present are skipped.
     * The param list's items are ordered with the newest item first and the oldest last.
     *
     * @param items items to add, newest first
     */
    void addItems(List<T> items);

    /**
     * Remove the passed item from the repository, if it exists.
     * The item is put into a temporary delete state from where it can be restored by calling {@link #restoreDeletedItem},
     * until it is explicitly removed from this state by calling {@link #finallyRemoveDeletedItem}.
     * The internal LiveData {@link #getDeletedItem} will be updated on both state changes with the data of the deleted
     * item or null respectively.
     *
     * @param data item to remove, if it exists.
     */
    void delete(T data);

    /**
     * see {@link #delete(T)}
     *
     * @param data     item to remove, if it exists.
     * @param callback callback which will notified if deletion is finished, may be null to do nothing.
     */
    default void delete(T data, HAFExternalFavoriteCallback callback) {
        // Default deletion is synchronous, so the callback gets success right away with null
        // arguments.
        delete(data);
        if (callback != null) {
            callback.success(null, null);
        }
    }

    /**
     * Returns a LiveData containing the value of a previously deleted item.
     * If no item is deleted, the value of this LiveData is null
     *
     * @return LiveData of a previously deleted item
     */
    LiveData<HistoryItem<T>> getDeletedItem();

    /**
     * Completely removes the deleted item from this repository, and
     * updates the deleted item LiveData to null.
     */
    void finallyRemoveDeletedItem();

    /**
     * Completely restores the deleted item in this repository, and
     * updates the deleted item LiveData to null.
     */
    void restoreDeletedItem();

    /**
     * Sets the favorite state of the passed item, adding the item if it is to become a favorite.
     *
     * @param data       item to update.
     * @param isFavorite new favorite state of the item.
     * @return true, if the favorite state was actually changed, false otherwise.
     */
    boolean markAsFavorite(T data, boolean isFavorite);

    /**
     * see {@link #markAsFavorite(T data, boolean isFavorite)}
     *
     * @param data                  item to update.
     * @param isFavorite            new favorite state of the item.
     * @param requireExistingObject if set, the mru timestamp is not updated and the callback is not notified.
     * @param callback              callback which will notified if update has finished, may be null to ignore event.
     * @return true, if the favorite state was actually changed, false otherwise.
     */
    boolean markAsFavorite(T data, boolean isFavorite, boolean requireExistingObject, HAFExternalFavoriteCallback callback);

    /**
     * Remove all items from this repo.
     * WARNING: Operation is NOT undoable, and all history is lost.
     */
    void deleteAll();

    /**
     * Creates a map of location identifiers to the referenced {@link Location} objects within the given user data.
     *
     * @param revitalizer Implementation that performs extraction of locations
     * @return A map of identifiers to {@link Location} objects
     */
    Map<String, Location> extractLocations(Revitalizer<T> revitalizer);

    /**
     * Replaces revitalized locations in the referenced user data.
     * Deletes user items for which no accepted revitalized item can be created.
     *
     * @param revitalizer               Implementation that performs the replacement of locations
     * @param locations                 New locations to apply
     * @param isShallowRevitalizedQuery Whether the revitalization has been performed in a shallow way
     */
    void applyRevitalizedLocations(Revitalizer<T> revitalizer, Map<String, Location> locations, boolean isShallowRevitalizedQuery);
}
