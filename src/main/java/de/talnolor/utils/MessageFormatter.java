package de.talnolor.utils;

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
