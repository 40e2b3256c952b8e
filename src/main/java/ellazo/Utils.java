/*
 * Final class that declares no fields or methods of its own.
 */
package ellazo;

public final class Utils {
}
