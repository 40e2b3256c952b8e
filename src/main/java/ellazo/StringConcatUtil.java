package ellazo;

/** Concatenates a string, an int, a string and an int. */
public final class StringConcatUtil {
    public static String concat(String prefix, int firstValue, String separator, int secondValue) {
        return new StringBuilder(prefix).append(firstValue).append(separator).append(secondValue).toString();
    }
}
