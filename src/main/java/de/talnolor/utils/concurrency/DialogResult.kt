package de.talnolor.utils.concurrency

/**
 * How an alert dialog shown by [alert] was closed: one of its three buttons, or cancelled.
 */
enum class DialogResult {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
    CANCELLED
}
