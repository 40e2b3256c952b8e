package ellazo;

public interface ValueConverter {
    String convertToString(RequestProfile profile);

    RequestProfile convertFromString(String string);

    final class ConversionException extends RuntimeException {

        public ConversionException(String s, Exception e) {
            super(s, e);
        }

    }
}
