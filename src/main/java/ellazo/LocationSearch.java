package ellazo;

import de.talnolor.data.Location;

/**
 * Opens the location search and reports its results to the callback that is registered.
 */
public interface LocationSearch {

    interface Callback {
        void onResult(int requestCode, Location location);
    }

    void showDialog(ScreenOptions options, String title, int requestCode);

    void onLocationSelected(Location location);

    void registerCallback(Callback callback);
}
