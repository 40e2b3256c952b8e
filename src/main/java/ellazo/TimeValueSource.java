/*
 * ValueSource that also exposes an integer index and a time in milliseconds.
 */
package ellazo;

public interface TimeValueSource extends ValueSource {
    int getIndex();

    long getTimeMillis();
}
