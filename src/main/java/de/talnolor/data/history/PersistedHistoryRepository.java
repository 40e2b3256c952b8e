/*
 * Keeps history items in memory under a string key derived from each item's data, writes every
 * change through to a backing store, and publishes an unmodifiable snapshot of the items through
 * LiveData. reload fills the map from the store, then rekeyItems repairs keys and drops null
 * entries, trimItems drops expired and surplus entries, and updateLiveItems publishes the result.
 * Subclasses supply getKey and may narrow isAccepted and isExpired. Most public methods are
 * synchronized on the instance, so they run one at a time against the map.
 */
package de.talnolor.data.history;

import androidx.lifecycle.LiveData;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;
import de.talnolor.utils.DateTimeUtils;
import de.talnolor.utils.Revitalizer;

import ellazo.HistoryItemLookup;
import ellazo.LiveDataExtensionsKt;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Abstract, persisted implementation of HistoryRepository.
 *
 * @see HistoryRepository
 */
public abstract class PersistedHistoryRepository<T> implements HistoryRepository<T> {
    /**
     * Backing storage; map changes below are written through to it by key, and reload rebuilds the
     * map from it.
     */
    public final HistoryStore<T> store;

    /**
     * Key to item, the in-memory source of truth; a null value marks an entry that rekeyItems will
     * remove from both map and store.
     */
    public final HashMap<String, HistoryItem<T>> itemMap = new HashMap<>();
    public final MutableLiveData<List<HistoryItem<T>>> liveItems = createLiveData();
    public final MutableLiveData<HistoryItem<T>> deletedItemLive = new MutableLiveData<>();

    /**
     * Snapshot of the map values set by updateLiveItems; getItems returns it as is, so later map
     * changes are not visible through an old snapshot.
     */
    public List<HistoryItem<T>> items;
    /**
     * Upper bound on non-favorite items kept by trimItems; -1, the default when unconfigured,
     * disables the bound.
     */
    public final int maxItems = MainConfig.instance.getInt("MAX_HISTORY", -1);

    public PersistedHistoryRepository(HistoryStore<T> store) {
        this.store = store;
        reload();
    }

    public abstract String getKey(T data);

    /**
     * Builds a fresh item under the new data's key; favorite flag and mru time are copied from
     * existingItem when one is given, else left at the item's defaults.
     */
    public MutableHistoryItem<T> createMutableItem(T data, HistoryItem<T> existingItem) {
        MutableHistoryItem<T> result = new MutableHistoryItem<>(getKey(data), data);
        if (existingItem != null) {
            result.setFavorite(existingItem.isFavorite()).setMruTimestamp(existingItem.getMruTimestamp());
        }
        return result;
    }

    public final void rekeyItems() {
        HashMap<String, HistoryItem<T>> mapCache = itemMap;

        // Iterates over a copy of the key set because entries are removed and added during the
        // loop.
        for (String key : new HashSet<>(mapCache.keySet())) {
            HistoryItem<T> item = mapCache.get(key);

            // Null values come from a store key that loaded nothing or from
            // applyRevitalizedLocations rejecting an item; both are dropped here.
            if (item == null) {
                mapCache.remove(key);
                store.deleteItem(key);
                continue;
            }

            String newKey = getKey(item.getData());

            // When the data now yields another key, the item moves: it is stored under the new key
            // first and the old key removed after, keeping favorite flag and mru time.
            if (!key.equals(newKey)) {
                HistoryItem<T> newItem = createMutableItem(item.getData(), item);
                mapCache.put(newItem.getKey(), newItem);
                store.storeItem(newItem);
                mapCache.remove(key);
                store.deleteItem(key);
            }
        }
    }

    /**
     * Removes expired items and, if a maximum is configured, all non-favorite items beyond that maximum.
     */
    public final void trimItems() {
        HashMap<String, HistoryItem<T>> mapCache = itemMap;

        ArrayList<String> listKeyItems = new ArrayList<>(mapCache.keySet());

        // delete expired items
        for (String oldKey : listKeyItems) {
            HistoryItem<T> item = mapCache.get(oldKey);
            if (isExpired(item)) {
                mapCache.remove(oldKey);
                store.deleteItem(oldKey);
            }
        }

        // The count includes favorites, so trimming starts once the total exceeds maxItems even
        // though only non-favorites are ever removed.
        if (mapCache.size() <= maxItems || maxItems == -1) {
            return;
        }

        HistoryItemComparator<T> comparator = new HistoryItemComparator<>();
        // sort keys by item order, keys without item last
        Collections.sort(listKeyItems, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                HistoryItem<T> item1 = mapCache.get(s1);
                HistoryItem<T> item2 = mapCache.get(s2);

                if (item1 == null && item2 == null) {
                    return 0;
                } else if (item1 == null) {
                    return 1;
                } else if (item2 == null) {
                    return -1;
                }

                return comparator.compare(item1, item2);
            }
        });

        // keep the first maxItems non-favorite items and remove the rest, ignoring favorites
        int maxItems = this.maxItems;
        int itemCnt = 0;
        // Favorites are neither counted nor removed. With maxItems 2 and sorted non-favorites a,
        // b, c, d: a and b are counted and kept, c and d are deleted.
        for (int i = 0; i < listKeyItems.size(); i++) {
            HistoryItem<T> item = mapCache.get(listKeyItems.get(i));
            if (item == null || item.isFavorite()) {
                continue;
            }

            if (itemCnt == maxItems) {
                mapCache.remove(listKeyItems.get(i));
                store.deleteItem(listKeyItems.get(i));
            } else {
                itemCnt++;
            }

        }
    }

    /**
     * The map is updated and the snapshot posted before the store write; rejected data changes
     * nothing and returns false.
     */
    public final boolean storeItemIfAccepted(HistoryItem<T> item) {
        if (isAccepted(item.getData())) {
            itemMap.put(item.getKey(), item);
            updateLiveItems();
            store.storeItem(item);
            return true;
        }
        return false;
    }

    /**
     * postValue delivers the list to observers on the main thread later, so this may run on any
     * thread; several posts before delivery collapse to the last.
     */
    public final void updateLiveItems() {
        this.items = Collections.unmodifiableList(new ArrayList<>(itemMap.values()));
        liveItems.postValue(this.items);
    }

    public MutableLiveData<List<HistoryItem<T>>> createLiveData() {
        return new MutableLiveData<>();
    }

    /**
     * The default keeps every item; returning true makes trimItems delete the item at reload.
     */
    public boolean isExpired(HistoryItem<T> item) {
        return false;
    }

    /**
     * The default accepts all data; put, addItems, restore and revitalization all consult it
     * before storing.
     */
    public boolean isAccepted(T data) {
        return true;
    }

    @Override
    public LiveData<HistoryItem<T>> createLiveItem(T data) {
        // The returned LiveData is derived from liveItems, so it changes whenever a new snapshot
        // is posted.
        HistoryItemLookup itemLookup = new HistoryItemLookup(this, data);
        return LiveDataExtensionsKt.mapLiveData(this.liveItems, itemLookup);
    }

    @Override
    public synchronized void reload() {
        // Store keys are used as map keys unchanged; items whose data now produce another key are
        // corrected by rekeyItems right after.
        itemMap.clear();

        for (String key : store.getKeys()) {
            HistoryItem<T> item = store.loadItem(key);

            itemMap.put(key, item);
        }

        // rekeyItems runs first, so the null entries are gone before trimItems looks at the items.
        rekeyItems();
        trimItems();
        updateLiveItems();
    }

    @Override
    public LiveData<HistoryItem<T>> getDeletedItem() {
        return deletedItemLive;
    }

    @Override
    public synchronized void finallyRemoveDeletedItem() {
        // Only clears the backup; delete already removed the item from map and store.
        deletedItemLive.postValue(null);
    }

    @Override
    public synchronized void restoreDeletedItem() {
        HistoryItem<T> deletedItem = deletedItemLive.getValue();

        if (deletedItem == null) {
            return;
        }

        // When the key is present again the backup is left in deletedItemLive untouched.
        if (itemMap.containsKey(getKey(deletedItem.getData()))) {
            return; // This item has been re-added meanwhile, ignore our backup
        }

        deletedItemLive.postValue(null);

        // The backup object itself is stored again, so it keeps its old favorite flag and mru
        // time.
        storeItemIfAccepted(deletedItem);
    }

    @Override
    public synchronized List<HistoryItem<T>> getItems() {
        return items;
    }

    @Override
    public synchronized HistoryItem<T> getItem(T data) {
        // Lookup is by key only, so data objects that share a key find the same item even when
        // they are not equal.
        return data != null ? itemMap.get(getKey(data)) : null;
    }

    @Override
    public LiveData<List<HistoryItem<T>>> getLiveItems() {
        return liveItems;
    }

    @Override
    public synchronized boolean put(T data) {
        if (data != null && isAccepted(data)) {
            HistoryItem<T> existingItem = getItem(data);
            MutableHistoryItem<T> item = createMutableItem(data, existingItem);
            // Each put refreshes the mru time to now, while an existing item's favorite flag is
            // kept.
            item.setMruTimestamp(DateTimeUtils.getCurrentTimeMillis());
            return storeItemIfAccepted(item);
        }
        return false;
    }

    @Override
    public synchronized void addItems(List<T> items) {
        // List items are ordered with newest item first and oldest item last
        long mruTimestamp = 0;
        boolean itemsAdded = false;
        // Walking from the end gives the oldest item mru 0 and the newest the highest count: for
        // newest-first A, B, C, C gets 0, B 1, A 2. These small values sit far below the
        // current-time values that put sets.
        for (int i = items.size() - 1; i >= 0; i--) {
            T item = items.get(i);
            if (isAccepted(item)) {
                String key = getKey(item);
                // Existing keys are skipped without touching their data, flag or time, and a
                // skipped item uses up no timestamp.
                if (!itemMap.containsKey(key)) {
                    MutableHistoryItem<T> newItem = createMutableItem(item, null);
                    newItem.setMruTimestamp(mruTimestamp++);
                    itemMap.put(newItem.getKey(), newItem);
                    store.storeItem(newItem);
                    itemsAdded = true;
                }
            }
        }
        // The snapshot is posted once after the loop, not per item, and not at all when nothing
        // was added.
        if (itemsAdded) {
            updateLiveItems();
        }
    }


    @Override
    public synchronized void delete(T data) {
        if (data == null) {
            return;
        }
        String key = getKey(data);
        // The backup is posted before removal; for an unknown key it is null, which also clears
        // any earlier backup.
        deletedItemLive.postValue(itemMap.get(key));
        itemMap.remove(key);
        updateLiveItems();
        store.deleteItem(key);
    }

    @Override
    public synchronized boolean markAsFavorite(T data, boolean isFavorite) {
        return markAsFavorite(data, isFavorite, false, null);
    }

    @Override
    public synchronized boolean markAsFavorite(T data, boolean isFavorite, boolean requireExistingItemInRepository, HAFExternalFavoriteCallback callback) {
        if (data == null) {
            return false;
        }
        HistoryItem<T> existingItem = getItem(data);
        // Unfavoriting an item that is not stored does nothing, and no callback is made.
        if (existingItem == null && !isFavorite) {
            return false;
        }

        // A missing item counts as a change, since it is about to be added as a favorite.
        boolean favoriteStateChanged = existingItem == null || isFavorite != existingItem.isFavorite();
        // With an unchanged flag but different data under the same key, the item is still
        // rewritten to hold the new data, yet the method returns false.
        if (!favoriteStateChanged && existingItem.getData().equals(data)) {
            // No need for update if favorite state has remained the same && data is equal
            return false;
        }
        MutableHistoryItem<T> item = createMutableItem(data, existingItem);
        item.setFavorite(isFavorite);
        if (!requireExistingItemInRepository) {
            item.setMruTimestamp(DateTimeUtils.getCurrentTimeMillis());
        }
        boolean wasActuallyChanged;
        // In this mode a missing item is never added, because the && stops before
        // storeItemIfAccepted, and the callback is never notified.
        if (requireExistingItemInRepository) {
            wasActuallyChanged = existingItem != null && storeItemIfAccepted(item);
        } else {
            wasActuallyChanged = storeItemIfAccepted(item);
            // The callback is notified even when storeItemIfAccepted rejected the data.
            if (callback != null) {
                callback.success(null, null);
            }
        }
        // True only when the item was stored and its favorite flag differs from before; a
        // data-only rewrite returns false.
        return wasActuallyChanged && favoriteStateChanged;
    }

    @Override
    public synchronized void deleteAll() {
        // Clearing the store then reloading empties the map and posts an empty snapshot; the
        // backup in deletedItemLive is not cleared.
        store.clear();
        reload();
    }

    @Override
    public synchronized Map<String, Location> extractLocations(Revitalizer<T> revitalizer) {
        HashMap<String, Location> locations = new HashMap<>();
        for (HistoryItem<T> item : getItems()) {
            revitalizer.extractLocations(item.getData(), locations);
        }
        return locations;
    }

    @Override
    public synchronized void applyRevitalizedLocations(Revitalizer<T> revitalizer, Map<String, Location> locations, boolean isShallowRevitalizedQuery) {
        // With no locations nothing is rewritten and no item is removed.
        if (locations.size() == 0) {
            return;
        }

        for (HistoryItem<T> item : getItems()) {
            // Skip internal request wrappers and external locations
            if (!(item.getData() instanceof VaoInternalRequestParamsWrapper) && !(item.getData() instanceof SmartLocation && ((SmartLocation) item.getData()).getLocation().isExternal())) {
                // Items skipped above are internal request wrappers and smart locations whose
                // location is external.
                T revitalized = revitalizer.applyRevitalizedLocations(item.getData(), locations, isShallowRevitalizedQuery);
                if (revitalized != null && isAccepted(revitalized)) {
                    // The same instance back means nothing changed, so nothing is written; a new
                    // instance replaces the item under its old key, keeping favorite flag and mru
                    // time.
                    if (revitalized != item.getData()) {
                        MutableHistoryItem<T> updatedItem = createMutableItem(revitalized, item);
                        itemMap.put(item.getKey(), updatedItem);
                        store.storeItem(updatedItem);
                    }
                } else {
                    // A null or unaccepted result marks the entry null so that rekeyItems removes
                    // it from map and store.
                    itemMap.put(item.getKey(), null);
                }
            }
        }

        // rekeyItems both drops the null marks and moves updated items whose data now has a
        // different key.
        rekeyItems();
        updateLiveItems();
    }
}
