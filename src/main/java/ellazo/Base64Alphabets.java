/*
 * Holds the 64-character standard Base64 alphabet as UTF-8 bytes, built once when the class first
 * loads.
 */
package ellazo;

public final class Base64Alphabets {
    public static final byte[] standardAlphabet;

    static {
        standardAlphabet =
                ByteSequence.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteSequence.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
