package ellazo;

public final class TextJoiner {
    private TextJoiner() {
    }

    /**
     * @return the name followed by the index, as the indexed keys of a request's stored form
     */
    public static String join(String name, int index) {
        return name + index;
    }

    /**
     * @return a builder that holds the text and the separator, for more parts to be appended
     */
    public static StringBuilder builder(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /**
     * @return the parts one after another, as in a price followed by its currency
     */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** @return a builder holding the two texts one after another, for more to be appended */
    public static StringBuilder concat(String first, String second) {
        return builder(first, second);
    }
}
