/*
 * Holds the sixteen lowercase hexadecimal digit characters, indexable by a nibble value from 0 to
 * 15.
 */
package ellazo;

public final class HexDigits {
    public static final char[] HEX_DIGITS = StringUtils.toCharArray("0123456789abcdef");
}
