/*
 * Starts the held intent from the held activity for a result, using a fixed request code, as the
 * launch step of an ActivityTask.
 */
package ellazo;

import android.app.Activity;
import android.content.Intent;

public final class ActivityIntentLauncher extends ActivityTask
{
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityIntentLauncher(Activity activity, Intent intent) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = 2;
    }

    @Override
    public final void launch() {
        // With a null intent, launch does nothing.
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
