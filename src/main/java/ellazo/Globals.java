package ellazo;

import javax.annotation.concurrent.GuardedBy;

/**
 * Shared lock and related static state.
 */
public final class Globals {

    public static final Object sLock = new Object();

    /**
     * Read and write sInitialized only while holding sLock.
     */
    @GuardedBy("sLock")
    public static boolean sInitialized;
    public static int sCounter;

}
