/*
 * CharPredicate subtype that stores a start and an end character as immutable fields.
 */
package ellazo;

public final class CharRange2 extends CharPredicate
{
    public final char start;

    public final char end;

    public CharRange2(final char start, final char end) {
        this.start = start;
        this.end = end;
    }
}
