package ellazo;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ProfileRepository {
	LiveData<List<Profile>> getProfiles();

	void addProfile(Profile profile);

	void deleteProfile(Profile profile);

	void setProfileEnabled(Profile profile, boolean enabled);

	boolean isProfileNameTaken(String name);

	void selectProfile(String profileId);

	void clearSelection();

	boolean hasSelection();

	Profile getSelectedProfile();

	LiveData<Profile> getSelectedProfileData();

	ObservableValue getSelectionState();

	ObservableValue getProfileState();

	void refresh();

	boolean isEditing();
}
