/*
 * Checked exception carrying a fixed message that Google Play Services is unavailable.
 */
package ellazo;

public final class PlayServicesUnavailableException extends Exception {
    public PlayServicesUnavailableException() {
        super("Google Play Services not available");
    }
}
