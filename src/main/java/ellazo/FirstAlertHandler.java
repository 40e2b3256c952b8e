package ellazo;

/**
 * Handles the first alarm of a reminder.
 */
public class FirstAlertHandler extends AlertHandler {

    public FirstAlertHandler() {
        super(ReminderSettings.AlertType.FIRST);
    }
}
