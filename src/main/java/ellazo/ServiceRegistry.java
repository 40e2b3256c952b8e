package ellazo;

import android.util.SparseArray;
import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.TariffList;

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

    /**
     * @return whether a tariff link's button shows: when there is a link
     */
    public static boolean isVisible(ExternalLink link) {
        return link != null;
    }

    /**
     * @return the link of the tariff's sticky button: the external content itself when
     * TARIFF_EXTERNAL_CONTENT_BUTTON_STICKY is set, else the sticky link
     */
    public static ExternalLink getLink(TariffList tariff) {
        return TariffOverviewViewModel.stickyButtonEnabled ? tariff.getExternalLink() : tariff.getStickyActionExternalLink();
    }
}
