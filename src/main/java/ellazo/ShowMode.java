/*
 * Enumerates three display modes: OFF, ALL and KEY.
 */
package ellazo;

public enum ShowMode {
    OFF,
    ALL,
    KEY
}
