/*
 * Empty final class with no members; it holds no constants and cannot be extended.
 */
package ellazo;

public final class Constants {
}
