/*
 * Reads characters into a given offset and length of a char array.
 */
package ellazo;

public interface CharArrayReader {
    int read(char[] chars, int offset, int length);
}
