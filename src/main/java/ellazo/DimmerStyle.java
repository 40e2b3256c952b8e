package ellazo;

import android.graphics.Paint;

/**
 * Dims the host window in {@link #color} and clears a round rectangle, grown by {@link #padding},
 * around the target with {@link #paint}.
 */
public final class DimmerStyle implements Dimmer {
    public Paint paint;
    public int color;
    public float radius;
    public float padding;
}
