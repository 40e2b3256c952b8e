/*
 * Contract with three operations: recordEvent, clear and getSettings.
 */
package ellazo;

public interface SessionCallbacks {
    void recordEvent(long timestamp, SessionEvent.EventType eventType,
                     String deviceManufacturer);

    void clear();

    SessionSettings getSettings();
}
