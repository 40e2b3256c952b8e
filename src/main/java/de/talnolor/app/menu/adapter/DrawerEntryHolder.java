/*
 * Process-wide store for the drawer's entry list, kept in an InitialValueLiveData and reached
 * through getInstance. Reads and writes copy the list, so callers never share the stored instance.
 * Observers are held only through weak references, so each one must be kept strongly by its owner
 * to stay registered.
 */
package de.talnolor.app.menu.adapter;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.utils.AppUtils;

import ellazo.DrawerObserver;
import ellazo.InitialValueLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrawerEntryHolder {

    public static DrawerEntryHolder instance = null;
    public final InitialValueLiveData<List<NavigationMenuEntry>> entries;
    public boolean configEntries;
    public final CopyOnWriteArrayList<WeakReference<EntryListObserver>> observers = new CopyOnWriteArrayList<>();

    public DrawerEntryHolder() {
        entries = new InitialValueLiveData<>(new ArrayList<>());
        // Starts handing the entries to the observers on the UI thread when the holder is created.
        AppUtils.runOnUiThread(() -> entries.observeForever(new DrawerObserver(2, this)));
    }

    public static DrawerEntryHolder getInstance() {
        // The first call creates the holder, which also schedules its LiveData observer on the UI
        // thread.
        if (instance == null) {
            instance = new DrawerEntryHolder();
        }
        return instance;
    }

    public List<NavigationMenuEntry> getEntries() {
        // Falls back to an immutable empty list when the LiveData holds null.
        return entries.getValue() != null ? new ArrayList<>(entries.getValue()) : Collections.emptyList();
    }

    public void setEntries(List<NavigationMenuEntry> entries) {
        this.entries.setValue(new ArrayList<>(entries));
    }

    public void observeEntries(EntryListObserver observer) {
        observers.add(new WeakReference<>(observer));
        // The new observer gets the current list immediately, before any later change.
        observer.onEntryListChanged(getEntries());
    }

    public boolean hasConfigEntries() {
        return configEntries;
    }

    public void setHasConfigEntries(boolean configEntries) {
        // Only stored and read back here; nothing in this class acts on it.
        this.configEntries = configEntries;
    }

    @FunctionalInterface
    public interface EntryListObserver {
        void onEntryListChanged(List<NavigationMenuEntry> entries);
    }
}
