/*
 * Writes or clears the active request profile under one storage key, depending on whether a
 * profile was given.
 */
package ellazo;

public final class ProfileSaveTask implements Runnable {
    public final RequestProfileStorage repository;
    public final Profile profile;

    public ProfileSaveTask(RequestProfileStorage repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public final void run() {
        RequestProfileStorage repository = this.repository;
        Profile profile = this.profile;
        // A null profile removes the stored entry instead of writing a serialized null.
        if (profile != null) {
            repository.storage.put("activeRequestProfile", repository.profileCodec.serialize(profile));
            return;
        }
        repository.storage.remove("activeRequestProfile");
    }
}
