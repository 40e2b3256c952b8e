/*
 * Lists three commands: start, stop, and stop while also resetting the replay cache.
 */
package ellazo;

public enum SharingCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE;

    SharingCommand() {}
}
