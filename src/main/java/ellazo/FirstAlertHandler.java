/*
 * An AlertHandler fixed to the FIRST alert type of ReminderSettings.
 */
package ellazo;

public class FirstAlertHandler extends AlertHandler {

    public FirstAlertHandler() {
        super(ReminderSettings.AlertType.FIRST);
    }
}
