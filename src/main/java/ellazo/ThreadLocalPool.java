/*
 * Holds the constant defaultLevel, which is 0. Class initialization also builds an array of four
 * ThreadLocal instances.
 */
package ellazo;

public final class ThreadLocalPool {
    public static final int defaultLevel;

    static {
        defaultLevel = 0;
        ThreadLocal[] item = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            item[i] = new ThreadLocal<>();
        }
    }
}
