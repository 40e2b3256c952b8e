package ellazo;

/**
 * Reads the profiles that a {@link RequestProfileStorage} persisted, each under its id (the active
 * profile's key aside), on the storage's worker thread; profiles saved in the meantime stay, the
 * list is kept in creation order and published.
 */
public final class ProfileLoadTask implements Runnable {
    public final RequestProfileStorage repository;

    public ProfileLoadTask(RequestProfileStorage repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        RequestProfileStorage repository = this.repository;
        synchronized (repository) {
            for (Object key : repository.storage.getKeys()) {
                if ("activeRequestProfile".equals(key)) {
                    continue;
                }
                Profile profile = repository.profileCodec.deserialize(repository.storage.get((String) key));
                if (repository.indexOfProfile(profile.id) == -1) {
                    repository.profiles.add(profile);
                }
            }
            repository.profiles.sort(null);
            repository.profilesLiveData.postValue(java.util.Collections.unmodifiableList(new java.util.ArrayList<>(repository.profiles)));
        }
    }
}
