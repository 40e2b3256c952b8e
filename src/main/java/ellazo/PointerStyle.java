package ellazo;

import android.graphics.Paint;

/**
 * A triangle of the given size, filled with {@link #paint}, that points at the target.
 */
public final class PointerStyle implements Pointer {
    public Paint paint;
    public float width;
    public float height;
}
