package ellazo;

public final class AccessibilityText {
    private AccessibilityText() {
    }

    /**
     * @return the text to speak for a name that may be missing: the name, or nothing
     */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
