package ellazo;

/**
 * Handles the second alarm of a reminder.
 */
public class SecondAlertHandler extends AlertHandler {

    public SecondAlertHandler() {
        super(ReminderSettings.AlertType.SECOND);
    }
}
