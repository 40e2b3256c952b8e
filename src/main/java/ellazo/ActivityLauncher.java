/*
 * Launches an activity-result request through a registry: it looks up the request code stored
 * under this launcher's key, records the key in the registry's launched set, and hands code,
 * contract, input and options to the registry. unregister passes the key to the registry's f
 * method.
 */
package ellazo;

import java.util.HashMap;

public final class ActivityLauncher extends ResultLauncher<Object> {
    public final androidx.activity.result.a registry;
    public final String key;
    public final ActivityContract contract;

    public ActivityLauncher(androidx.activity.result.a registry, String key, ActivityContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object obj, LaunchOptions options) {
        androidx.activity.result.a registry = this.registry;
        HashMap requestCodes = registry.c;
        String key = this.key;
        Object requestCode = requestCodes.get(key);
        ActivityContract activityContract = this.contract;
        // A key with no request-code entry cannot be launched; the error message names the
        // contract and the input.
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        Integer num = (Integer) requestCode;
        // The key is added before dispatch and removed again if dispatch throws, so a failed
        // launch does not leave the key recorded; the exception is then rethrown unchanged.
        registry.e.add(key);
        try {
            registry.b(num.intValue(), activityContract, obj, options);
        } catch (Exception e) {
            registry.e.remove(key);
            throw e;
        }
    }

    @Override
    public final void unregister() {
        this.registry.f(this.key);
    }
}
