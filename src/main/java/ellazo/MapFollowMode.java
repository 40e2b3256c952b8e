/*
 * Three follow modes for a map: NONE, FOLLOW and FREE.
 */
package ellazo;

public enum MapFollowMode {
    NONE,
    FOLLOW,
    FREE;
}
