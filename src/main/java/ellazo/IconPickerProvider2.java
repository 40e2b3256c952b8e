package ellazo;

import de.talnolor.data.Location;

/**
 * Receives location events and items, reported through the listener that is set.
 */
public interface IconPickerProvider2 {

    interface ItemListener {
        void onItem(int i, Location location);
    }

    void onEvent(ScreenOptions options, String key, int value);

    void onLocation(Location location);

    void setListener(ItemListener listener);
}
