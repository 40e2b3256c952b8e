package de.talnolor.data.takemethere;

import de.talnolor.app.MainConfig;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.data.Location;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.ConcurrencyUtils;

import de.talnolor.storage.BitmapCache;
import de.talnolor.storage.KeyValueStore;
import de.talnolor.storage.StoreFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import ellazo.TakeMeThereSaveTask;

import de.talnolor.utils.MessageFormatter;


/**
 * Store and retrieve {@link de.talnolor.data.takemethere.TakeMeThereItem}s.
 */
public class TakeMeThereStore {
    /**
     * Used when the TAKEMETHERE_MAX_ITEM_COUNT setting is absent.
     */
    public static final int DEFAULT_MAX_ITEM_COUNT = 5;
    public static TakeMeThereStore instance = null;

    public final BitmapCache bitmapCache = StoreFactory.createBitmapCache();
    public final MutableLiveData<List<TakeMeThereItem>> allItemsLive = new MutableLiveData<>();

    public List<String> itemNames;
    public final int maxItemCount;

    public final KeyValueStore locationStore;
    public final KeyValueStore iconStore;
    public final KeyValueStore positionStore;
    public final KeyValueStore idStore;

    /**
     * This method is not synchronized itself. getInstance is the synchronized entry point.
     */
    public static void createInstance() {
        instance = new TakeMeThereStore();
    }

    public static synchronized TakeMeThereStore getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * All four stores are keyed by item name. Items are loaded as soon as the store is
     * constructed.
     */
    public TakeMeThereStore() {
        maxItemCount = MainConfig.instance.getInt("TAKEMETHERE_MAX_ITEM_COUNT", DEFAULT_MAX_ITEM_COUNT);
        locationStore = StoreFactory.createStore("takemethere_location");
        iconStore = StoreFactory.createStore("takemethere_icon");
        positionStore = StoreFactory.createStore("takemethere_position");
        idStore = StoreFactory.createStore("takemethere_id");

        loadItems();
    }

    /**
     * @return the number of items.
     */
    public int getItemCount() {
        return itemNames.size();
    }

    /**
     * Store a new item.
     *
     * @param item to be stored and appended.
     * @throws IllegalArgumentException if an item with this name is already stored or the number of stored items
     *                                  is already the maximum number.
     */
    public void storeItem(TakeMeThereItem item) {
        String itemName = item.getName();
        // The name is the key in every store, so it must be unique. Once the limit is reached,
        // every further add is rejected.
        if (itemNames.indexOf(itemName) >= 0) {
            throw new IllegalArgumentException(MessageFormatter.format("Item ", itemName, " already stored."));
        } else if (itemNames.size() >= maxItemCount) {
            throw new IllegalArgumentException("Item storage exceeded.");
        }
        // A new item is appended, so its position equals its index in itemNames.
        item.setPosition(itemNames.size());
        itemNames.add(itemName);
        persistItem(item);
        saveInBackground();
        Webbug.trackEvent("takemethere-added");
    }

    /**
     * Get all stored items, ordered by position.
     */
    public LiveData<List<TakeMeThereItem>> getAllLive() {
        return allItemsLive;
    }

    /**
     * Get all stored items, ordered by position. Caveat: this may be an expensive operation.
     */
    public List<TakeMeThereItem> getAll() {
        ArrayList<TakeMeThereItem> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); ++i) {
            TakeMeThereItem item = getItem(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static int parseIconColor(String icon) {
        int iconColor = 0;
        if (icon != null && icon.startsWith("@")) {
            try {
                iconColor = Integer.parseInt(icon.substring(1), 16);
            } catch (NumberFormatException ignore) {}
        }
        return iconColor;
    }

    /**
     * The keys of locationStore decide which items exist. Items are sorted by their stored
     * position, and the positions are then renumbered 0..n-1 so any gaps close up.
     */
    public final void loadItems() {
        ArrayList<TakeMeThereItem> items = new ArrayList<>();
        for (String itemName : locationStore.getKeys()) {
            TakeMeThereItem item = getItem(itemName);
            if (item != null) {
                items.add(item);
            }
        }

        Collections.sort(items, ItemComparators.BY_POSITION);

        itemNames = new ArrayList<>();
        for (TakeMeThereItem item : items) {
            itemNames.add(item.getName());
        }
        updatePositions();

        allItemsLive.postValue(items);
    }

    /**
     * Only items whose stored position differs from their index are rewritten.
     */
    public final void updatePositions() {
        for (int i = 0; i < itemNames.size(); i++) {
            TakeMeThereItem item = getItem(i);
            if (item != null) {
                if (item.getPosition() != i) {
                    item.setPosition(i);
                    persistItem(item);
                }
            }
        }
    }

    /**
     * The item's location must be non-null. The old icon is removed first so its cached bitmap is
     * released. Icon priority is iconKey, then bitmap, then initials; with none of these set, no
     * icon entry is written.
     */
    public final void persistItem(TakeMeThereItem item) {
        String itemName = item.getName();
        locationStore.put(itemName, item.getLocation().serialize());
        positionStore.put(itemName, String.valueOf(item.getPosition()));

        itemName = item.getName();
        removeIcon(itemName);
        if (item.getIconKey() != null) {
            iconStore.put(itemName, item.getIconKey());
        } else if (item.getBitmap() != null) {
            int iconColor = bitmapCache.add(item.getBitmap());
            // The stored form is the cache key in hex, and parseIconColor reads it back.
            iconStore.put(itemName, new StringBuilder("@").append(Integer.toHexString(iconColor)).toString());
        } else if (item.getInitials() != null) {
            // The "$" prefix marks initials, and getItem strips it off again.
            iconStore.put(itemName, "$" + item.getInitials());
        }

        saveItem(item);
    }

    /**
     * Only positive keys are released from the bitmap cache.
     */
    public final void removeIcon(String itemName) {
        int iconColor = parseIconColor(iconStore.get(itemName));
        if (iconColor > 0) {
            bitmapCache.remove(iconColor);
        }
        iconStore.remove(itemName);
    }

    /**
     * Ids come from a counter stored under "TakeMeThereStore.current_id". If that value is missing
     * or unparsable, the first id is 0; a stored "4" yields 5. The synchronized block keeps the
     * read, increment and write together.
     */
    public final void saveItem(TakeMeThereItem item) {
        if (item.getId() == -1) {
            // A new item gets the next free id.
            int id;
            synchronized (this) {
                String current = idStore.get("TakeMeThereStore.current_id");
                try {
                    id = Integer.parseInt(current) + 1;
                } catch (NumberFormatException e) {
                    id = 0;
                }
                idStore.put("TakeMeThereStore.current_id", String.valueOf(id));
            }
            item.itemId = id;
        }
        // The item's id mapping is always rewritten, even when the id is unchanged.
        idStore.put(item.getName(), String.valueOf(item.getId()));
    }

    public final void saveInBackground() {
        ConcurrencyUtils.runOnBackgroundThread(new TakeMeThereSaveTask(0, this));
    }

    /**
     * Retrieve an item by name.
     *
     * @param itemName to look for
     * @return the item or null if no item with this name is stored.
     */
    public TakeMeThereItem getItem(String itemName) {
        // Returns null when no location is stored for the name.
        if (!locationStore.containsKey(itemName)) {
            return null;
        }

        TakeMeThereItem item = new TakeMeThereItem();
        item.setName(itemName);

        String idString = idStore.get(item.getName());
        int id = -1;
        try {
            id = Integer.parseInt(idString);
        } catch (NumberFormatException ignored) {}
        // An item without a readable id is given one here, and it is persisted as a side effect of
        // reading.
        if (id == -1) {
            // No id stored for this item yet: assign and save one.
            saveItem(item);
        } else {
            item.itemId = id;
        }

        String location = locationStore.get(itemName);
        item.setLocation(Location.deserialize(location));

        String iconKey = iconStore.get(item.getName());
        int iconColor = parseIconColor(iconKey);
        String initials = null;
        if (iconKey != null && iconKey.startsWith("$")) {
            initials = iconKey.substring(1);
        }

        if (iconColor > 0) {
            item.setBitmap(bitmapCache.get(iconColor));
        } else if (initials != null) {
            item.setInitials(initials);
        } else {
            item.setIconKey(iconKey);
        }

        String position = positionStore.get(itemName);
        // A non-numeric stored position makes parseInt throw.
        item.setPosition(position != null ? Integer.parseInt(position) : -1);

        return item;
    }

    /**
     * Retrieve an item by position.
     *
     * @param position of the item
     * @return the item at this position, or null if it is no longer stored.
     */
    public TakeMeThereItem getItem(int position) {
        // The position must be a valid index into itemNames.
        return getItem(itemNames.get(position));
    }

    /**
     * Delete an item.
     *
     * @param itemName the item to delete.
     */
    public void deleteItem(String itemName) {
        // Removing the name from itemNames before updatePositions lets the remaining items shift
        // down to close the gap.
        locationStore.remove(itemName);
        removeIcon(itemName);
        positionStore.remove(itemName);
        idStore.remove(itemName);
        itemNames.remove(itemName);
        updatePositions();
        saveInBackground();
        Webbug.trackEvent("takemethere-deleted");
    }

    /**
     * Overwrite an item, keeping the stored id and position of the overwritten one. If no item with this name is
     * stored, the new item is stored instead.
     */
    public void overwriteItem(String itemToOverwrite, TakeMeThereItem item) {
        // If itemToOverwrite is not stored, the call falls through to storeItem and its duplicate
        // and size checks.
        int existingPosition = itemNames.indexOf(itemToOverwrite);
        if (existingPosition < 0) {
            storeItem(item);
            return;
        }
        int otherPosition = itemNames.indexOf(item.getName());
        if (otherPosition >= 0 && otherPosition != existingPosition) {
            throw new IllegalArgumentException(MessageFormatter.format("Item ", item.getName(), " already stored."));
        }

        String idString = idStore.get(itemToOverwrite);
        int id = -1;
        try {
            id = Integer.parseInt(idString);
        } catch (NumberFormatException ignored) {}

        // An unreadable old id leaves -1, so persistItem gives the item a fresh id.
        item.itemId = id;
        // The old keys are removed first because the new item may carry a different name.
        locationStore.remove(itemToOverwrite);
        removeIcon(itemToOverwrite);
        positionStore.remove(itemToOverwrite);
        idStore.remove(itemToOverwrite);
        item.setPosition(existingPosition);
        itemNames.set(existingPosition, item.getName());

        persistItem(item);
        saveInBackground();
        Webbug.trackEvent("takemethere-changed");
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void reload() {
        loadItems();
    }

    /**
     * Delete an item without saving or tracking; the caller saves the store afterwards.
     *
     * @param alias the name of the item to delete.
     */
    public void deleteAlias(String alias) {
        locationStore.remove(alias);
        removeIcon(alias);
        positionStore.remove(alias);
        idStore.remove(alias);
        itemNames.remove(alias);
        updatePositions();
    }

    /**
     * Publish the stored items, ordered by position, to {@link #getAllLive()}.
     */
    public void save() {
        allItemsLive.postValue(getAll());
    }
}
