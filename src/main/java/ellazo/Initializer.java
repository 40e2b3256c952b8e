/*
 * Offers a static initialize entry point whose body does nothing.
 */
package ellazo;

public final class Initializer {

    public static void initialize() {
    }
}
