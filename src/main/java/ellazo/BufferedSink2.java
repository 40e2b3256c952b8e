/*
 * Sink that appends characters, strings, longs and names.
 */
package ellazo;

public interface BufferedSink2
{
    void appendChar(char c);
    void appendString(String str);
    void appendLong(long value);


    void appendName(String str);
}
