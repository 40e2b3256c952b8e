/*
 * Relays the end of a push-progress run as an in-process broadcast that asks the UI to update;
 * start and error events are accepted but do nothing.
 */
package ellazo

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ActivityUpdateCallback(activity: AppCompatActivity) : PushProgressCallback {
    private val activity: AppCompatActivity

    init {
        this.activity = activity
    }

    override fun onFinished() {
        // Only receivers registered with LocalBroadcastManager in this process get this intent.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"))
    }

    override fun onStart() {
    }

    override fun onError(errormessage: CharSequence?) {

    }
}
