package ellazo;

import androidx.lifecycle.LiveData;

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

	ObservableValue getEventLiveData();

	ObservableValue getBusyState();

	void refresh();

	boolean hasActiveProfile();
}
