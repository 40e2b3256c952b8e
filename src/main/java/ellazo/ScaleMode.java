/*
 * Enum with two constants, EXPONENTIAL and LINEAR, in that ordinal order.
 */
package ellazo;

public enum ScaleMode
{
    EXPONENTIAL,
    LINEAR;
}
