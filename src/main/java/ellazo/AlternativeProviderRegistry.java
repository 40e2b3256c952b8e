package ellazo;

import java.util.HashMap;

/**
 * Mobility map location groups' own location providers (MobilityMapLoader), each created once
 * from its class name and kept here.
 */
public final class AlternativeProviderRegistry {
    public static AlternativeProviderRegistry instance;

    public final HashMap<String, AlternativeLocationProvider> providers = new HashMap<>();
}
