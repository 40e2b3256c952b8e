/*
 * Finds a view by id with requireViewById, which throws instead of returning null when no view
 * matches.
 */
package ellazo;

import android.view.View;

public final class ViewFinder {
    public static View findViewById(int id, View view) {
        return view.requireViewById(id);
    }
}
