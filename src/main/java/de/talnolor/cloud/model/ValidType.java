/*
 * Validity states that a login answer can report for the user.
 */
package de.talnolor.cloud.model;

public enum ValidType {
    TRUE,
    FALSE,
    WARNING,
    PASSWORD_EXPIRED,
    SOFTWARE_EXPIRED,
    LOGIN_LIMIT_REACHED
}
