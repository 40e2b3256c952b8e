/*
 * Final class with no fields or methods, so every instance is alike in content.
 */
package ellazo;

public final class EmptyPlaceholder {
}
