/*
 * Line cap passing 2 and two nulls to MapCap; prints as [RoundCap].
 */
package ellazo;

public final class RoundLineCap extends MapCap {
    public RoundLineCap() {
        super(2, null, null);
    }

    @Override
    public final String toString() {
        return "[RoundCap]";
    }
}
