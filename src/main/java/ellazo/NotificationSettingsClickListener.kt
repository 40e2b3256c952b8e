package ellazo

import android.view.View
import de.talnolor.utils.getSystemSettingsIntent

/**
 * The notification permission snackbar's action: opens the app's page of the system settings,
 * where its notifications are allowed.
 */
class NotificationSettingsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(v.context.getSystemSettingsIntent())
    }
}
