/*
 * An alert handler fixed to the reminder settings' SECOND alert type.
 */
package ellazo;

public class SecondAlertHandler extends AlertHandler {

    public SecondAlertHandler() {
        super(ReminderSettings.AlertType.SECOND);
    }
}
