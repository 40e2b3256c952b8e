/*
 * Lists three channel kinds, SMS, mail and calendar, with no extra data.
 */
package ellazo;

public enum NotificationChannel {
    SMS,
    MAIL,
    CALENDAR
}
