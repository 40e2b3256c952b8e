/*
 * Exposes a static initialize method with an empty body, so calls change nothing.
 */
package ellazo;

public final class AppUtils3 {

    public static void initialize() {
    }
}
