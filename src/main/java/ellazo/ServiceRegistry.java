package ellazo;

import android.util.SparseArray;

/**
 * The app's optional services (e.g. 2: the ticket shop, 3: the EOS ticket connector), registered
 * under their id by whatever provides them, and looked up by id or by type.
 */
public final class ServiceRegistry {
    private static final SparseArray<Object> services = new SparseArray<>();

    private ServiceRegistry() {
    }

    public static synchronized void register(int id, Object service) {
        services.put(id, service);
    }

    /**
     * @return whether a service is registered under the id
     */
    public static synchronized boolean isAvailable(int id) {
        return services.get(id) != null;
    }

    /**
     * @return the first registered service of the type, or null
     */
    public static synchronized <T> T get(Class<T> type) {
        for (int i = 0; i < services.size(); i++) {
            Object service = services.valueAt(i);
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        return null;
    }
}
