/*
 * Five marker size constants, declared in the order DOT, SMALL, NORMAL, LARGE, HIDDEN.
 */
package ellazo;

public enum MarkerSize
{
    DOT,
    SMALL,
    NORMAL,
    LARGE,
    HIDDEN
}
