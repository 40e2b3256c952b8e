/*
 * Subclass of ColorResources that adds one constant, DEFAULT_VALUE, equal to zero.
 */
package ellazo;

public final class DefaultConstants extends ColorResources {

    public static final int DEFAULT_VALUE = 0;

}
