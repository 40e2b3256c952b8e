/*
 * Enum of four constants with no fields or behavior of their own.
 */
package ellazo;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
