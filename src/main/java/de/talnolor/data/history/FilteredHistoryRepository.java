/*
 * Wraps another history repository and shows only items the optional filter accepts, sorted by the
 * comparator (HistoryItemComparator by default). Reading methods and the live list filter and sort
 * the backing data on every call or update. Writes such as put, delete and favorite changes pass
 * straight through unfiltered. deleteAll is the exception: it removes only the items currently
 * visible through the filter.
 */
package de.talnolor.data.history;

import androidx.lifecycle.LiveData;

import de.talnolor.data.Location;
import de.talnolor.utils.Revitalizer;

import ellazo.LiveDataExtensionsKt;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FilteredHistoryRepository<T> implements HistoryRepository<T> {

    public final Filter<T> filter;
    public final Comparator<HistoryItem<T>> comparator;
    public final HistoryRepository<T> repository;
    public final MediatorLiveData<List<HistoryItem<T>>> liveItems;

    public FilteredHistoryRepository(HistoryRepository<T> repository, Filter<T> filter) {
        this(repository, filter, new HistoryItemComparator());
    }

    public FilteredHistoryRepository(HistoryRepository<T> repository, Filter<T> filter, Comparator<HistoryItem<T>> comparator) {
        this.repository = repository;
        this.filter = filter;
        this.comparator = comparator;

        // The live list is derived once from the backing repository's live list, so every update
        // there is filtered and sorted here.
        liveItems = LiveDataExtensionsKt.mapLiveData(repository.getLiveItems(), this::filterAndSort);
    }

    public final List<HistoryItem<T>> filterAndSort(List<HistoryItem<T>> list) {
        // A null list yields an empty list; a null filter keeps every item, and a null comparator
        // keeps the backing order.
        if (list == null) {
            return Collections.emptyList();
        }

        List<HistoryItem<T>> result;
        if (filter == null) {
            result = new ArrayList<>(list);
        } else {
            result = new ArrayList<>();
            for (HistoryItem<T> item : list) {
                if (filter.isAccepted(item)) {
                    result.add(item);
                }
            }
        }
        if (comparator != null) {
            Collections.sort(result, comparator);
        }
        // The result is a fresh unmodifiable list, so callers cannot alter it and the backing list
        // is not touched.
        return Collections.unmodifiableList(result);
    }

    @Override
    public void addItems(List<T> items) {
        repository.addItems(items);
    }

    @Override
    public void applyRevitalizedLocations(Revitalizer<T> revitalizer, Map<String, Location> locations, boolean ignoreFavorites) {
        repository.applyRevitalizedLocations(revitalizer, locations, ignoreFavorites);
    }

    @Override
    public LiveData<HistoryItem<T>> createLiveItem(T data) {
        LiveData<HistoryItem<T>> item = repository.createLiveItem(data);
        // Items the filter rejects, and missing items, appear as null to observers.
        return LiveDataExtensionsKt.mapLiveData(item, (item2) -> {
            if (filter == null || (item2 != null && filter.isAccepted(item2))) {
                return item2;
            } else {
                return null;
            }
        });
    }

    @Override
    public void delete(T data) {
        repository.delete(data);
    }

    @Override
    public void deleteAll() {
        // Deletes item by item and leaves items hidden by the filter in the backing repository.
        // For example, with a filter accepting only favorites, non-favorites survive.
        for (HistoryItem<T> item : getItems()) {
            T data = item.getData();
            repository.delete(data);
        }
    }

    @Override
    public Map<String, Location> extractLocations(Revitalizer<T> revitalizer) {
        return repository.extractLocations(revitalizer);
    }

    @Override
    public void finallyRemoveDeletedItem() {
        repository.finallyRemoveDeletedItem();
    }

    @Override
    public LiveData<HistoryItem<T>> getDeletedItem() {
        return repository.getDeletedItem();
    }

    @Override
    public HistoryItem<T> getItem(T data) {
        HistoryItem<T> item = repository.getItem(data);
        // A stored but rejected item is returned as null, the same as a missing one.
        return item == null || filter == null || filter.isAccepted(item) ? item : null;
    }

    @Override
    public List<HistoryItem<T>> getItems() {
        return filterAndSort(repository.getItems());
    }

    @Override
    public LiveData<List<HistoryItem<T>>> getLiveItems() {
        return liveItems;
    }

    @Override
    public boolean markAsFavorite(T data, boolean favorite) {
        return repository.markAsFavorite(data, favorite);
    }

    @Override
    public boolean markAsFavorite(T data, boolean favorite, boolean externalFavorite, HAFExternalFavoriteCallback callback) {
        return repository.markAsFavorite(data, favorite, externalFavorite, callback);
    }

    /**
     * Data is put without filtering, so an item the filter rejects is stored but will not show in
     * getItems.
     */
    @Override
    public boolean put(T data) {
        return repository.put(data);
    }

    @Override
    public void reload() {
        repository.reload();
    }

    @Override
    public void restoreDeletedItem() {
        repository.restoreDeletedItem();
    }

    /**
     * Decides for each item whether it is visible through this repository.
     */
    public interface Filter<T> {

        boolean isAccepted(HistoryItem<T> item);

    }
}
