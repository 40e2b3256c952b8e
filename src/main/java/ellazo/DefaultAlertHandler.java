package ellazo;

/**
 * Handles an alarm of a reminder that is neither its first nor its second.
 */
public class DefaultAlertHandler extends AlertHandler {

    public DefaultAlertHandler() {
        super(ReminderSettings.AlertType.DEFAULT);
    }
}
