/*
 * Keeps the cloud profile list in memory and publishes it, the selected profile, a busy flag and
 * connection errors through PostableLiveData. The constructor registers a LoginListener with
 * CloudSession and feeds it the current login at once. Logging in pulls the list through
 * ProfileListCodec, and logging out clears both the list and the selection. Edits change the local
 * list, post it, then push it through the merger with TAKE_OURS, while refresh merges with
 * TAKE_THEIRS. Each SyncCallback success replaces the items with the merged result and reselects
 * by id, under the same lock that the list-editing methods hold.
 */
package ellazo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import de.talnolor.utils.livedata.Event;
import de.talnolor.utils.merger.ConflictResolutionStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class FavoriteRepository implements ProfileRepository {
    public final PostableLiveData<Event<ConnectionError>> errorEvents = new PostableLiveData<>();
    public final PostableLiveData<List<Profile>> listData = new PostableLiveData<>();
    public final PostableLiveData<Profile> selectedData = new PostableLiveData<>();
    public final PostableLiveData<Boolean> loading = new PostableLiveData<>(false);

    public final ProfileListCodec merger = new ProfileListCodec();

    public FavoriteRepository() {
        LoginListener listener = new LoginListener();
        // Creates CloudSession's shared listener list if none exists yet.
        if (CloudSession.listeners == null) {
            CloudSession.listeners = new LinkedList<>();
        }
        if (!CloudSession.listeners.contains(listener)) {
            CloudSession.listeners.add(listener);
            // Called immediately so that loggedIn and the list match the current session without
            // waiting for the next login change.
            listener.onLoginChanged(CloudSession.getProfile());
        }
    }

    public List<Profile> items = new ArrayList<>();

    /**
     * Linear scan comparing each item's id with equals; returns -1 when no item matches.
     */
    public final int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) return i;
        }
        return -1;
    }

    /**
     * Current selection; each update assigns it inside the postValue call, so the field and
     * selectedData stay in step.
     */
    public Profile selected;
    /**
     * Follows whether CloudSession reports a login; save, remove, setActiveProfile and refresh
     * depend on it.
     */
    public boolean loggedIn;
    /**
     * The profile removed last by removeProfile, kept so that restoreRemovedProfile can add it
     * back.
     */
    public Profile pendingDelete;

    @Override
    public LiveData<List<Profile>> getProfilesLiveData() {
        return listData;
    }

    public final void setItems(List<Profile> items) {
        // Null becomes an immutable empty list, which is why edits copy the items into a new
        // ArrayList instead of changing them in place.
        this.items = items != null ? items : Collections.emptyList();
        listData.postValue(this.items);
    }

    @Override
    public LiveData<Profile> getActiveProfileLiveData() {
        return selectedData;
    }

    @Override
    public PostableLiveData<Boolean> getBusyState() {
        return loading;
    }

    @Override
    public PostableLiveData<Event<ConnectionError>> getEventLiveData() {
        return errorEvents;
    }

    @Override
    public Profile getActiveProfile() {
        return selected;
    }

    @Override
    public boolean hasActiveProfile() {
        return selected != null;
    }

    @Override
    public void setActiveProfileById(String id) {
        int index = indexOfId(id);
        // An unknown id clears the selection instead of keeping the old one.
        selectedData.postValue(selected = index != -1 ? items.get(index) : null);
    }

    /** The cloud profiles can be chosen only while the user is logged in. */
    @Override
    public boolean isSelectable() {
        return loggedIn;
    }

    @Override
    public boolean hasPendingChanges() {
        return true;
    }

    // Reloads the list from the server, letting the remote data win conflicts.
    @Override
    public synchronized void refresh() {
        if (loggedIn) {
            // The busy flag is cleared by ErrorSyncCallback, which only refresh uses, once the
            // merge reports success or an error.
            loading.postValue(true);
            ProfileListCodec merger = this.merger;
            merger.merge(items, new CloudWriteCallback(merger, new ErrorSyncCallback()), merger.profileMerger, ConflictResolutionStrategy.TAKE_THEIRS);
        } else {
            loading.postValue(false);
        }
    }

    // Adds the profile, or replaces an existing one with the same id when replace is set.
    @Override
    public synchronized void saveProfile(Profile profile, boolean replace) {
        if (!loggedIn) return;
        int index = indexOfId(profile.id);
        // New ids are appended and existing ids are overwritten only when replace is set;
        // otherwise the call does nothing.
        if (index < 0 || replace) {
            ArrayList<Profile> modified = new ArrayList<>(items);
            if (index < 0) {
                modified.add(profile);
            } else {
                modified.set(index, profile);
            }
            setItems(modified);

            // Pushes the list that was just posted; TAKE_OURS lets local edits win any conflicts.
            merger.merge(items, new CloudWriteCallback(merger, new SyncCallback()), merger.profileMerger, ConflictResolutionStrategy.TAKE_OURS);
        }
    }

    // Removes the profile and keeps it so that restoreRemovedProfile() can put it back.
    @Override
    public synchronized void removeProfile(Profile object) {
        // Cleared first, so a rejected removal leaves nothing for restoreRemovedProfile() to restore.
        pendingDelete = null;
        if (!loggedIn) return;
        int index = indexOfId(object.id);
        if (index < 0) return;
        pendingDelete = object;
        ArrayList<Profile> modified = new ArrayList<>(items);
        modified.remove(index);
        setItems(modified);
        // Reselects by id against the shortened list, so removing the selected profile clears the
        // selection.
        index = selected != null ? indexOfId(selected.id) : -1;
        selectedData.postValue(selected = index >= 0 ? items.get(index) : null);
        merger.merge(items, new CloudWriteCallback(merger, new SyncCallback()), merger.profileMerger, ConflictResolutionStrategy.TAKE_OURS);
    }

    @Override
    public synchronized void setActiveProfile(Profile profile) {
        if (!loggedIn) return;
        // A profile whose id is not in the list is treated as null, which clears the selection.
        if (profile != null && indexOfId(profile.id) < 0) profile = null;
        selectedData.postValue(selected = profile);
    }

    @Override
    public synchronized boolean hasProfile(String name) {
        for (Profile item : items) {
            // TextUtils.equals treats two nulls as equal, so a null name matches an item whose
            // name is null.
            if (TextUtils.equals(name, item.name)) {
                return true;
            }
        }
        return false;
    }

    // Restores the profile removed last, if any.
    @Override
    public void restoreRemovedProfile() {
        Profile profile = pendingDelete;
        if (profile != null) {
            // With replace false, nothing is overwritten if a profile with that id has already
            // returned.
            saveProfile(profile, false);
        }
        // saveProfile does not clear this field, so clearing it here prevents a second restore of
        // the same profile.
        pendingDelete = null;
    }

    public class SyncCallback implements ListCodec.Callback {
        @Override
        public void onSuccess(Object data) {
            // The cast assumes the merge result is the profile list.
            List<Profile> list = (List<Profile>) data;
            // Takes the repository lock so that the list swap and reselection do not interleave
            // with the synchronized edit methods.
            synchronized (FavoriteRepository.this) {
                setItems(list);
                int index = selected != null ? indexOfId(selected.id) : -1;
                selectedData.postValue(selected = index >= 0 ? items.get(index) : null);
            }
        }

        @Override
        public void onError(ConnectionError error) {
            // Only errors that report isFailure become events; any other error is dropped.
            if (error.isFailure()) {
                errorEvents.postValue(new Event<>(error));
            }
        }
    }

    public final class ErrorSyncCallback extends SyncCallback {
        @Override
        public void onSuccess(Object data) {
            super.onSuccess(data);
            loading.postValue(false);
        }

        @Override
        public void onError(ConnectionError error) {
            super.onError(error);
            loading.postValue(false);
        }
    }

    public final class LoginListener implements LoginObserver {
        @Override
        public void onLoginChanged(LoginInfo login) {
            synchronized (FavoriteRepository.this) {
                FavoriteRepository.this.loggedIn = login != null;
                if (loggedIn) {
                    // The first pull after login passes no local list and no profile merger.
                    merger.merge(null, new SyncCallback(), null, ConflictResolutionStrategy.TAKE_OURS);
                } else {
                    // A null list is posted as an empty list by setItems.
                    setItems(null);
                    selectedData.postValue(selected = null);
                }
            }
        }
    }
}
