/*
 * Context wrapper built over a null base, with a shared lock object and a static resources check.
 */
package ellazo;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemedContextWrapper extends ContextWrapper {
    public static final Object sLock = new Object();


    /**
     * Does nothing for this wrapper or for ThemedResources; otherwise it only fetches resources
     * and reads the API level.
     */
    public static void verifyResources(Context context) {
        if (!(context instanceof ThemedContextWrapper)) {
            if (!(context.getResources() instanceof ThemedResources)) {
                context.getResources();
                int apiLevel = BuildConstants.apiLevel;
            }
        }
    }

    protected ThemedContextWrapper() {
        super(null);
    }
}
