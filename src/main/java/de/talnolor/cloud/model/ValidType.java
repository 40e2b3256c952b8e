package de.talnolor.cloud.model;

/**
 * Validity of a login as the server reports it.
 */
public enum ValidType {
    TRUE,
    FALSE,
    WARNING,
    PASSWORD_EXPIRED,
    SOFTWARE_EXPIRED,
    LOGIN_LIMIT_REACHED
}
