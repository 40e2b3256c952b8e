package ellazo;

public final class Strings {
    private Strings() {
    }

    /**
     * Joins the two parts; a null part is written as "null", as in string concatenation.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
