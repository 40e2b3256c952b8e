package ellazo;

/**
 * Converts a Profile to and from a string form.
 */
public interface ValueConverter {
    String convertToString(Profile profile);

    Profile convertFromString(String string);

    /**
     * Unchecked error that carries a message and its cause.
     */
    final class ConversionException extends RuntimeException {

        public ConversionException(String s, Exception e) {
            super(s, e);
        }

    }
}
