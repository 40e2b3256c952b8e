package ellazo;

import java.util.HashMap;

/**
 * Holds two {@link HashMap} instances.
 */
public final class DualHashMapHolder {

    /**
     * Two independent HashMaps without locking; concurrent use needs outside synchronization.
     */
    public final HashMap keyMap = new HashMap();
    public final HashMap valueMap = new HashMap();

}
