/*
 * Callback interface for start, stop and attach events, with the attached View passed to onAttach.
 */
package ellazo;

import android.view.View;

public interface LifecycleCallbacks {
    void onStart();

    void onAttach(View view);

    void onStop();
}
