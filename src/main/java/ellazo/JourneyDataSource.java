/*
 * Exposes a StateHolder and reports through hasData whether any data is present.
 */
package ellazo;

public interface JourneyDataSource {
    StateHolder getState();

    boolean hasData();
}
