package ellazo;

import android.content.Context;

/**
 * Opens the app's named persistent stores (one SharedPreferences file each). The application calls
 * init once at start, before any store is opened.
 */
public final class PreferenceStore {
    private static Context context;

    private PreferenceStore() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * @return the store of the given name; it is created when first written
     */
    public static PreferenceStore2 getStore(String name) {
        return new PreferenceStore2(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
