/*
 * Contract for storing profiles and tracking the active one, exposing profiles, the active
 * profile, error events and a busy flag as observable values alongside save, remove, restore and
 * refresh operations.
 */
package ellazo;

import androidx.lifecycle.LiveData;

import de.talnolor.utils.livedata.Event;

import java.util.List;

public interface ProfileRepository {
	LiveData<List<Profile>> getProfilesLiveData();

	void removeProfile(Profile profile);

	void setActiveProfile(Profile profile);

	void saveProfile(Profile profile, boolean replace);

	boolean hasProfile(String name);

	void setActiveProfileById(String profileId);

	void restoreRemovedProfile();

	boolean hasPendingChanges();

	Profile getActiveProfile();

	LiveData<Profile> getActiveProfileLiveData();

	ObservableValue<Event<ConnectionError>> getEventLiveData();

	ObservableValue<Boolean> getBusyState();

	void refresh();

	boolean hasActiveProfile();

	/** True while profiles can be chosen (the options screen's profile button and refresh). */
	boolean isSelectable();
}
