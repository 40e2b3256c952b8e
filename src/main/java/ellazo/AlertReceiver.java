/*
 * Receives an alert broadcast and reads an alert-type name from the intent. It picks one of three
 * handlers from that type and passes the context and intent to it.
 */
package ellazo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AlertReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AlertHandler handler;
        String stringExtra = intent.getStringExtra("de.talnolor.android.notification.extra.ALERT_TYPE");
        ReminderSettings.AlertType alertType = ReminderSettings.AlertType.DEFAULT;

        // A missing extra, or a name that matches no AlertType constant (valueOf throws
        // IllegalArgumentException), leaves the type at DEFAULT.
        if (stringExtra != null) {
            try {
                alertType = ReminderSettings.AlertType.valueOf(stringExtra);
            } catch (IllegalArgumentException e) {
                //alertType stays default
            }
        }

        // The choice depends on ordinal position, so reordering AlertType changes which handler
        // runs. Ordinal 1 selects FirstAlertHandler, ordinal 2 selects SecondAlertHandler, and
        // every other ordinal selects DefaultAlertHandler.
        switch (alertType.ordinal()) {
            case 1:
                handler = new FirstAlertHandler();
                break;
            case 2:
                handler = new SecondAlertHandler();
                break;
            default:
                handler = new DefaultAlertHandler();
                break;
        }
        handler.handle(context, intent);
    }
}
