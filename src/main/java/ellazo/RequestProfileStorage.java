/*
 * Keeps request profiles in memory and mirrors them to a preference store, publishing the list,
 * the active profile, a busy flag and events through live data. Store writes run as executor tasks
 * in submission order, off the caller's thread, while in-memory changes and live data posts happen
 * at once. The constructor first queues a ProfileLoadTask and then reads the active profile from
 * the store itself. removeProfile remembers the last removed profile so that restoreRemovedProfile
 * can add it back.
 */
package ellazo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import de.talnolor.utils.livedata.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestProfileStorage implements ProfileRepository {
    public Profile removedProfile;
    public final PostableLiveData<List<Profile>> profilesLiveData;
    public final PostableLiveData<Profile> activeProfileLiveData;
    public final SharedPreferencesStore storage;
    public final PostableLiveData<Event<ConnectionError>> eventLiveData;
    public final PostableLiveData busyState;
    public List<Profile> profiles;
    public final Executor executor;
    public final ProfileSerializer profileCodec;
    public Profile activeProfile;

    public RequestProfileStorage(ProfileSerializer profileProvider) {
        ThreadPoolExecutor threadPoolExecutor;
        synchronized (RequestProfileStorage.class) {
            // One core thread, a maximum of one and an unbounded queue make tasks run one at a
            // time in order; allowCoreThreadTimeOut lets the thread end after 10 idle seconds.
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        this.profilesLiveData = new PostableLiveData<>();
        this.activeProfileLiveData = new PostableLiveData<>();
        this.storage = PreferenceStore.getStore("RequestProfileStorage");
        this.eventLiveData = new PostableLiveData<>();
        this.busyState = new PostableLiveData<>(Boolean.FALSE);
        this.profiles = new ArrayList<>();
        this.executor = threadPoolExecutor;
        this.profileCodec = profileProvider;
        ((ThreadPoolExecutor) this.executor).execute(new ProfileLoadTask(this));
        // Read on the calling thread, not through the executor; with no stored key, the active
        // profile is null.
        Profile profile = !this.storage.containsKey("activeRequestProfile") ? null : profileProvider.deserialize(this.storage.get("activeRequestProfile"));
        this.activeProfile = profile;
        this.activeProfileLiveData.postValue(profile);
    }

    @Override
    public final void setActiveProfileById(String id) {
        // An unknown id makes the active profile null, and the save task is still queued with
        // null.
        int index = indexOfProfile(id);
        Profile profile = index != -1 ? this.profiles.get(index) : null;
        this.executor.execute(new ProfileSaveTask(this, profile));
        this.activeProfile = profile;
        this.activeProfileLiveData.postValue(profile);
    }

    @Override
    public final PostableLiveData<Boolean> getBusyState() {
        return this.busyState;
    }

    @Override
    public final void refresh() {
    }

    /** Profiles kept on the device can always be chosen. */
    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final boolean hasPendingChanges() {
        return false;
    }

    @Override
    public final PostableLiveData<Event<ConnectionError>> getEventLiveData() {
        return this.eventLiveData;
    }

    // Puts the most recently removed profile back without overwriting a stored copy
    @Override
    public final void restoreRemovedProfile() {
        Profile profile = this.removedProfile;
        if (profile != null) {
            saveProfile(profile, false);
        }
        // Cleared even when nothing was restored, so a second call does nothing.
        this.removedProfile = null;
    }

    @Override
    public final synchronized boolean hasProfile(String name) {
        List<Profile> profiles = this.profiles;
        if (profiles == null) {
            return false;
        }
        for (Profile profile : profiles) {
            // Matches by name, not by id; TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(name, profile.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final synchronized void saveProfile(final Profile profile, boolean replace) {
        // A new id is appended. An existing id is replaced only when replace is true; otherwise
        // the in-memory copy is kept.
        int index = indexOfProfile(profile.id);
        if (index == -1) {
            this.profiles.add(profile);
        } else if (replace) {
            this.profiles.set(index, profile);
        }
        // Observers get an unmodifiable copy, so later changes to the working list don't reach
        // them and they can't change it.
        this.profilesLiveData.postValue(Collections.unmodifiableList(new ArrayList<>(this.profiles)));
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                RequestProfileStorage requestProfileStorage = RequestProfileStorage.this;
                // The store is written only when replacing or when it has no entry for this id
                // yet, so replace set to false never overwrites a stored profile.
                if (replace || !requestProfileStorage.storage.containsKey(profile.id)) {
                    requestProfileStorage.storage.put(profile.id, requestProfileStorage.profileCodec.serialize(profile));
                }
            }
        });
    }

    @Override
    public final LiveData<Profile> getActiveProfileLiveData() {
        return this.activeProfileLiveData;
    }

    @Override
    public final LiveData<List<Profile>> getProfilesLiveData() {
        return this.profilesLiveData;
    }

    @Override
    public final boolean hasActiveProfile() {
        return this.activeProfile != null;
    }

    @Override
    public final synchronized Profile getActiveProfile() {
        return this.activeProfile;
    }

    @Override
    public final synchronized void removeProfile(final Profile profile) {
        Profile current = this.activeProfile;
        // Removing the active profile clears it through setActiveProfile, which queues a save of
        // null and posts null.
        if (current != null && profile.id.equals(current.id)) {
            setActiveProfile(null);
        }
        // The undo slot is cleared first, so removing a profile that isn't listed also discards
        // the previous undo.
        this.removedProfile = null;
        int index = indexOfProfile(profile.id);
        if (index < 0) {
            return;
        }
        this.profiles.remove(index);
        this.removedProfile = profile;
        this.profilesLiveData.postValue(Collections.unmodifiableList(new ArrayList<>(this.profiles)));
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                RequestProfileStorage requestProfileStorage = RequestProfileStorage.this;
                if (requestProfileStorage.storage.containsKey(profile.id)) {
                    requestProfileStorage.storage.remove(profile.id);
                }
            }
        });
    }

    @Override
    public final synchronized void setActiveProfile(Profile profile) {
        // A profile that isn't in the list is treated as null, so only a listed profile can become
        // active.
        if (profile != null && indexOfProfile(profile.id) == -1) {
            profile = null;
        }
        this.executor.execute(new ProfileSaveTask(this, profile));
        this.activeProfile = profile;
        this.activeProfileLiveData.postValue(profile);
    }

    /**
     * Linear search by id; returns the index of the first match or -1.
     */
    public final int indexOfProfile(String id) {
        for (int i = 0; i < this.profiles.size(); i++) {
            if (this.profiles.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
