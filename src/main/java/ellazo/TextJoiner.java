package ellazo;

/**
 * Text joins.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /**
     * @return the name followed by the index, as the indexed keys of a request's stored form
     */
    public static String join(String name, int index) {
        return name + index;
    }
}
