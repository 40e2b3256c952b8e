package ellazo;

/**
 * Settings of one reminder: whether it rings and how many minutes before the departure, and the
 * kinds of alarm that {@link AlertReceiver} tells apart.
 */
public class ReminderSettings {

    /**
     * The kind of an alarm; {@link AlertReceiver} picks its handler by this order.
     */
    public enum AlertType {
        DEFAULT,
        FIRST,
        SECOND
    }

    public boolean reminderEnabled;

    public int leaveMinutes;
}
