/*
 * Pattern item built with fixed constructor arguments and printed as "[Dot]".
 */
package ellazo;

public final class DotMarker extends PatternItem {
    public DotMarker() {
        super(1, null);
    }

    @Override
    public final String toString() {
        return "[Dot]";
    }
}
