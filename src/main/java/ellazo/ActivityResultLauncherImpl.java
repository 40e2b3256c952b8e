/*
 * Launches an activity contract under a fixed key through a shared ActivityResultRegistry, and
 * unregisters by passing that key to the registry's f. launch needs the registry to hold a request
 * code for the key, so registration has to happen before launch.
 */
package ellazo;

import androidx.activity.result.ActivityResultRegistry;

public final class ActivityResultLauncherImpl extends ResultLauncher<Object> {
    public final String key;
    public final ActivityContract contract;
    public final ActivityResultRegistry launcher;

    public ActivityResultLauncherImpl(ActivityResultRegistry registry, String key, ActivityContract activityContract) {
        this.launcher = registry;
        this.key = key;
        this.contract = activityContract;
    }

    @Override
    public final void launch(Object input, LaunchOptions options) {
        String key = this.key;
        // Only an Integer stored under this key counts as registered; without one, control drops
        // to the IllegalStateException below.
        Integer requestCode = (Integer) this.launcher.c.get(key);
        if (requestCode != null) {
            this.launcher.e.add(key);
            try {
                this.launcher.b(requestCode.intValue(), this.contract, input, options);
                return;
            } catch (Exception e) {
                // Undoes the add above so launcher.e is as it was before b threw, then rethrows
                // the same exception.
                this.launcher.e.remove(key);
                throw e;
            }
        }
        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + this.contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
    }

    @Override
    public final void unregister() {
        this.launcher.f(this.key);
    }
}
