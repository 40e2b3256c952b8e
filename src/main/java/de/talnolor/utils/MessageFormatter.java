package de.talnolor.utils;

/**
 * Builds a message from its parts.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * @return the parts' texts one after another ("null" for a null part)
     */
    public static String format(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        return message.toString();
    }
}
