/*
 * Enumerates sixteen constants: named tasks such as SHUTDOWN and RSS_SYNC, then HIGH, NORMAL and
 * LOW.
 */
package ellazo;

public enum Priority {
    SHUTDOWN,
    RESTART,
    OPT_IN,
    TUTORIAL,
    OPENID_LOGIN,
    PERMISSION_CHECK,
    SERVER_INFO_REQUEST,
    LOCATION_HISTORY_SYNC,
    SMART_REVIEW,
    WHATS_NEW,
    LOCATION_PREFETCH,
    CLIENTUPDATE,
    RSS_SYNC,
    HIGH,
    NORMAL,
    LOW
}
