/*
 * Three event priority levels, with ordinals 0, 1 and 2 in the declared order DEFAULT, VERY_LOW,
 * HIGHEST.
 */
package ellazo;

public enum EventPriority {

    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
