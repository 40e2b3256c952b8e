/*
 * Dash segment of a path pattern whose length is clamped to zero or more.
 */
package ellazo;

public final class DashPathEffect extends PathPatternItem
{
    public final float length;

    public DashPathEffect(final float n) {
        // Negative input is clamped before it reaches the base class as well; for example -3f
        // gives length 0.0 and prints [Dash: length=0.0].
        super(0, Math.max(n, 0.0f));
        this.length = Math.max(n, 0.0f);
    }

    @Override
    public final String toString() {
        return "[Dash: length=" + this.length + "]";
    }
}
