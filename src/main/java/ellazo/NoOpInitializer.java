/*
 * init has an empty body, so calling it has no effect.
 */
package ellazo;

public final class NoOpInitializer {
    public static void init() {
    }
}
